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

    /**
     * Bit n of mask replaces argument n (separator, prefix, postfix, truncated) by its default.
     */
    public static String joinToString$default(Iterable items, CharSequence separator, CharSequence prefix,
                                              CharSequence postfix, CharSequence truncated, int mask) {
        StringBuilder text = new StringBuilder((mask & 2) != 0 ? "" : prefix);
        CharSequence sep = (mask & 1) != 0 ? ", " : separator;
        int count = 0;
        for (Object item : items) {
            if (count++ > 0) {
                text.append(sep);
            }
            text.append(item);
        }
        return text.append((mask & 4) != 0 ? "" : postfix).toString();
    }
}
