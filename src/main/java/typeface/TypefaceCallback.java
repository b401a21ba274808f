/*
 * Callback that receives the font once it has loaded.
 */
package typeface;

import android.graphics.Typeface;

/**
 * Told when a requested font has loaded.
 */
public interface TypefaceCallback {
    void onTypefaceLoaded(Typeface typeface);
}
