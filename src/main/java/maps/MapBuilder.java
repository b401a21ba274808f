package maps;

import java.util.Collections;
import java.util.Map;

import tuples.Pair;

/**
 * Builds a read-only map of one entry.
 */
public final class MapBuilder {
    private MapBuilder() {
    }

    public static Map singletonMap(Pair pair) {
        return Collections.singletonMap(pair.first, pair.second);
    }
}
