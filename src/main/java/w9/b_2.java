package w9;

import java.util.Map;

public final class b_2 {
    private b_2() {
    }

    public static void p0(Map map, String key, Object value) {
        map.put(key, value);
    }
}
