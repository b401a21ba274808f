package com.facebook.imageutils;

import android.graphics.Bitmap;

public final class b_2 {
    private b_2() {
    }

    /**
     * Bytes held by the bitmap; 0 for none.
     */
    public static int c(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getAllocationByteCount();
    }
}
