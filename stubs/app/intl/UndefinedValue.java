// Stands in for Hermes Intl's JSObjects undefined marker and its option lookup.
package app.intl;

import java.util.Map;

/**
 * Marks an option that is absent from an options map.
 */
public final class UndefinedValue {
    /**
     * The value under key in options, or an UndefinedValue when the key is absent.
     */
    public static Object get(Object options, String key) {
        Map<?, ?> map = (Map<?, ?>) options;
        return map.containsKey(key) ? map.get(key) : new UndefinedValue();
    }
}
