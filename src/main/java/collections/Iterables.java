package collections;

import java.util.List;

/**
 * Iterables of lazily computed elements.
 */
public final class Iterables {
    private Iterables() {
    }

    /** The elements, computed now, as a list. */
    public static List materialize(Iterable items) {
        return CollectionConversions.toList(items);
    }
}
