/*
 * Copies an Iterable into a new LinkedHashSet, dropping duplicates by equals but keeping
 * first-seen order, so [b, a, b] gives {b, a}.
 */
package collections;

import java.util.LinkedHashSet;
import java.util.Set;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static Set toSet(Iterable items) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object item : items) {
            set.add(item);
        }
        return set;
    }
}
