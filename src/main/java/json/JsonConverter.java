/*
 * Recursively unwraps a ParamKind tree by its kind code: 1 long, 2 double, 3 string, 4 boolean, 6
 * object, 7 array, anything else null. A Body whose a holds a ListValue of LongValue 1 and
 * DoubleValue 2.5 gives a LinkedHashMap from a to the list [1, 2.5].
 */
package json;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import net.norsarix.Body;
import net.norsarix.BoolValue;
import net.norsarix.DoubleValue;
import net.norsarix.ListValue;
import net.norsarix.LongValue;
import net.norsarix.ParamKind;
import net.norsarix.StringValue;

public final class JsonConverter {
    private JsonConverter() {
    }

    /**
     * Turns a JSON item into plain values: Long, Double, String, Boolean, null, Map or List.
     */
    public static Object toSerializable(ParamKind item) {
        // kind must agree with the subclass, or the cast throws ClassCastException.
        switch (item.kind) {
            case 1:
                return ((LongValue) item).value;
            case 2:
                return ((DoubleValue) item).value;
            case 3:
                return ((StringValue) item).value;
            case 4:
                return ((BoolValue) item).flag;
            case 6: {
                LinkedHashMap map = new LinkedHashMap();
                for (Map.Entry<String, ParamKind> entry : ((Body) item).fields.entrySet()) {
                    map.put(entry.getKey(), toSerializable(entry.getValue()));
                }
                return map;
            }
            case 7: {
                // Elements are converted in order, so list positions match the JSON array.
                ArrayList list = new ArrayList();
                for (Object value : ((ListValue) item).values) {
                    list.add(toSerializable((ParamKind) value));
                }
                return list;
            }
            default:
                return null;
        }
    }
}
