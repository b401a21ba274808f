// Stands in for react-native-navigation's ViewUtils and CollectionUtils helpers.
package app.viewutils;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** Resets what animations change: alpha, translation and scale. */
    public static void show(View view) {
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    @SuppressWarnings("unchecked")
    public static <T> void forEachItem(List<T> items, Function2<? super T, ? super Integer, ?> action) {
        for (int i = 0; i < items.size(); i++) {
            action.invoke(items.get(i), i);
        }
    }
}
