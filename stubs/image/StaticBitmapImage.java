// Stands in for Fresco's CloseableStaticBitmap: a cached image backed by one bitmap.
package image;

import android.graphics.Bitmap;

public class StaticBitmapImage extends CachedImage {
    private final Bitmap bitmap;

    public StaticBitmapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
