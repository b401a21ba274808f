package com.bumptech.glide;

import android.content.Context;
import androidx.core.os.ConfigurationCompat;
import java.util.Locale;

public final class c_2 {
    /**
     * The first locale of the context's current configuration.
     */
    public static Locale q(Context context) {
        return ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
    }
}
