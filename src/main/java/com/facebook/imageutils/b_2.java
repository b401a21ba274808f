package com.facebook.imageutils;

import android.graphics.Bitmap;

public final class b_2 {
    private b_2() {
    }

    /** The bytes the bitmap's pixels take in memory; 0 for no bitmap. */
    public static int c(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        return bitmap.getAllocationByteCount();
    }
}
