package app.payment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HeaderMap {
    public final Map headers;

    /**
     * Keeps the given map object itself, so its insertion order and later changes show through.
     */
    public HeaderMap(LinkedHashMap map) {
        this.headers = map;
    }
}
