// Stands in for react-native-navigation's ObjectUtils, CollectionUtils and ViewTags helpers.
package app.util;

import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class AnimatorUtils {
    private AnimatorUtils() {
    }

    public static Object letOrDefault(Object value, Object defaultValue, Function1 function) {
        return value != null ? function.invoke(value) : defaultValue;
    }

    public static ArrayList listOfNotNull(Object[] items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    public static Object getTag(View view, int key, Object defaultValue) {
        Object tag = view.getTag(key);
        return tag != null ? tag : defaultValue;
    }
}
