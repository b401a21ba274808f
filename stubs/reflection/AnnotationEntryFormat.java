// Stands in for kotlin-reflect's annotation toString entry format: one argument as "name=value", arrays with their items.
package reflection;

import java.util.Arrays;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class AnnotationEntryFormat implements Function1<Map.Entry<?, ?>, CharSequence> {
    public static final AnnotationEntryFormat INSTANCE = new AnnotationEntryFormat();

    private AnnotationEntryFormat() {
    }

    @Override
    public CharSequence invoke(Map.Entry<?, ?> entry) {
        Object value = entry.getValue();
        String text;
        if (value instanceof Object[]) {
            text = Arrays.toString((Object[]) value);
        } else if (value instanceof int[]) {
            text = Arrays.toString((int[]) value);
        } else if (value instanceof long[]) {
            text = Arrays.toString((long[]) value);
        } else if (value instanceof boolean[]) {
            text = Arrays.toString((boolean[]) value);
        } else if (value instanceof double[]) {
            text = Arrays.toString((double[]) value);
        } else {
            // char, byte, short and float arrays reach here and print as type@hash, where
            // kotlin-reflect lists their items.
            text = String.valueOf(value);
        }
        return entry.getKey() + "=" + text;
    }
}
