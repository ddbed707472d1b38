/* List helpers for the alert tag list. */
package app.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
}
