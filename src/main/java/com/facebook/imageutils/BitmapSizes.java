/*
 * Measures a bitmap's memory by its allocation, which for a reused bitmap can exceed what its
 * current size needs.
 */
package com.facebook.imageutils;

import android.graphics.Bitmap;

public final class BitmapSizes {
    private BitmapSizes() {
    }

    /**
     * Bytes held by the bitmap; 0 for none.
     */
    public static int sizeInBytes(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getAllocationByteCount();
    }
}
