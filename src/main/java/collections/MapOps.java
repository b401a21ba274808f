package collections;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A new map with the entries of both maps; the second map's values win.
 */
public final class MapOps {
    private MapOps() {
    }

    public static Map plus(Map first, Map second) {
        LinkedHashMap result = new LinkedHashMap(first);
        result.putAll(second);
        return result;
    }
}
