/*
 * Copies any Iterable into a new ArrayList in iteration order, keeping duplicates and nulls; a
 * null Iterable throws NullPointerException.
 */
package collections;

import java.util.ArrayList;
import java.util.List;

public final class CollectionConversions {
    private CollectionConversions() {
    }

    public static List toList(Iterable items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }
}
