package c0;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.core.content.res.ResourcesCompat;

/**
 * Resource lookups.
 */
public final class h_2 {
    private h_2() {
    }

    /** The drawable with the id, themed; null if it cannot be loaded. */
    public static Drawable a(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(resources, id, theme);
    }
}
