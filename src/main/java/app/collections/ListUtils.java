/* List helpers for the alert tag list. */
package app.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ListUtils {
    private ListUtils() {
    }

    /** A new list with item first and then the items of list. */
    public static <T> List<T> addFirst(T item, List<T> list) {
        List<T> result = new ArrayList<>(list.size() + 1);
        result.add(item);
        result.addAll(list);
        return result;
    }

    public static <T> List<T> copyOf(List<T> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }

    /** Joins the items with separator; a null prefix, postfix or transform takes its default. */
    public static <T> String join(Iterable<T> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int defaults) {
        return CollectionsKt.joinToString(items, separator, prefix != null ? prefix : "",
                postfix != null ? postfix : "", -1, "...", transform);
    }
}
