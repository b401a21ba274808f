/*
 * Static string helpers: matching a JSON card-network name to a CardBrand and ASCII-capitalising a
 * word, plus a shared identity key.
 */
package com.bumptech.glide;

import java.util.Locale;

import app.payment.CardBrand;

public final class NameUtils {
    private NameUtils() {
    }

    /** The user-data key under which an enhanced member keeps its original descriptor. */
    public static final Object ORIGINAL_DESCRIPTOR_KEY = new Object();

    /**
     * The card network named in JSON, matched without regard to case or underscores, or null for a
     * network this app does not know.
     */
    public static CardBrand cardBrandOf(String name) {
        // Locale.ROOT keeps lower-casing independent of the device language. "MASTER_CARD" becomes
        // "mastercard" and matches masterCard; a name that matches no brand gives null.
        String wanted = name.replace("_", "").toLowerCase(Locale.ROOT);
        for (CardBrand brand : CardBrand.values()) {
            if (brand.name().toLowerCase(Locale.ROOT).equals(wanted)) {
                return brand;
            }
        }
        return null;
    }

    /**
     * Upper-cases the first character when it is an ASCII lower-case letter.
     */
    public static String capitalizeAscii(String text) {
        // Only 'a' to 'z' change: "card" gives "Card", while "" and "élan" come back as they are.
        if (text.isEmpty() || text.charAt(0) < 'a' || text.charAt(0) > 'z') {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
