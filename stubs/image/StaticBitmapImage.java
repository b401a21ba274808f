// Stands in for Fresco's CloseableStaticBitmap: a cached image that is one bitmap.
package image;

import android.graphics.Bitmap;

public class StaticBitmapImage extends CachedImage {
    /**
     * A plain field here, where Fresco's CloseableStaticBitmap hands the bitmap out through
     * getUnderlyingBitmap.
     */
    public final Bitmap bitmap;

    public StaticBitmapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
