/*
 * Resolves a Typeface in a fixed order: cache, bundled asset by style suffix and extension, system
 * family, then an optional numeric weight. The result is cached under family, style and weight
 * together, so the same family with another weight is resolved separately.
 */
package com.facebook.react.views.text;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import fonts.FontStyleSpec;
import java.util.HashMap;
import java.util.Map;

/**
 * Font manager of the text views: one shared {@code instance}. A family is looked up in the
 * app's assets/fonts/ ({@code <family>[_bold][_italic].ttf|.otf}), else taken from the system by
 * name; results are cached per family and style.
 */
public class FontManager {
    private static final String[] SUFFIXES = {"", "_bold", "_italic", "_bold_italic"};
    private static final String[] EXTENSIONS = {".ttf", ".otf"};

    public static FontManager instance;

    private final Map<String, Typeface> cache = new HashMap<>();

    public Typeface getTypeface(String family, FontStyleSpec spec, AssetManager assets) {
        // For example, family "Inter" with style 3 and weight 0 gives the key "Inter/3/0".
        String key = family + "/" + spec.getStyle() + "/" + spec.getWeight();
        Typeface cached = cache.get(key);
        if (cached != null) {
            return cached;
        }
        Typeface typeface = null;
        for (String extension : EXTENSIONS) {
            try {
                // style & 3 maps Typeface.BOLD (1) to "_bold", ITALIC (2) to "_italic" and
                // BOLD_ITALIC (3) to "_bold_italic". So style 1 tries fonts/Inter_bold.ttf and
                // then .otf; a missing asset throws and the next extension is tried.
                typeface = Typeface.createFromAsset(assets, "fonts/" + family + SUFFIXES[spec.getStyle() & 3] + extension);
                break;
            } catch (RuntimeException notFound) {
                // try the next extension
            }
        }
        if (typeface == null) {
            typeface = Typeface.create(family, spec.getStyle());
        }
        // Weights 100..900 are applied as numbers; 0 (normal) and 1 (bold) are already in the style.
        if (spec.getWeight() >= 100 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            typeface = Typeface.create(typeface, spec.getWeight(), (spec.getStyle() & Typeface.ITALIC) != 0);
        }
        cache.put(key, typeface);
        return typeface;
    }
}
