/* Stand-in for a Firebase container that serves only the types a component declared. */
package e5;

import java.util.Set;

public final class s_2 implements n4.c_2 {
    private final Set<Class<?>> allowed;
    private final n4.c_2 delegate;

    public s_2(Set<Class<?>> allowed, n4.c_2 delegate) {
        this.allowed = allowed;
        this.delegate = delegate;
    }

    @Override
    public Object a(Class<?> type) {
        if (!allowed.contains(type)) {
            throw new IllegalArgumentException("Undeclared dependency " + type.getName());
        }
        return delegate.a(type);
    }
}
