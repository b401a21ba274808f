/*
 * Wraps a map of card pictures, exposed as a plain Map although the constructor requires a
 * LinkedHashMap.
 */
package app.payment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CardArt {
    public final Map pictures;

    /**
     * Keeps the given map object itself, so its insertion order and later changes show through.
     */
    public CardArt(LinkedHashMap map) {
        this.pictures = map;
    }
}
