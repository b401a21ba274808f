/*
 * Converts JSON text into ParamKind nodes: org.json reads one value, and convert maps it
 * recursively.
 */
package net.norsarix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads JSON text into a ParamKind tree; malformed text gives a failed Outcome.
 */
public final class JsonParser {
    public Outcome parse(String text) {
        try {
            // JSONTokener reads only the first complete value, so text after it is not checked.
            // Empty text throws and gives a failed Outcome.
            return new Outcome(convert(new JSONTokener(text).nextValue()), null);
        } catch (JSONException e) {
            // String.valueOf turns a null message into "null" instead of failing.
            return new Outcome(null, new PromiseException(String.valueOf(e.getMessage()), e));
        }
    }

    private static ParamKind convert(Object value) throws JSONException {
        // JSON null arrives as JSONObject.NULL and becomes an EmptyValue.
        if (value == null || value == JSONObject.NULL) {
            return new EmptyValue();
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Body body = new Body();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                body.fields.put(key, convert(object.get(key)));
            }
            return body;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<ParamKind> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                items.add(convert(array.get(i)));
            }
            return new ListValue(items);
        }
        if (value instanceof Boolean) {
            return new BoolValue((Boolean) value);
        }
        // Whole numbers keep their exact long value, with the flag true. For example, 42 becomes a
        // LongValue and 4.2 a DoubleValue.
        if (value instanceof Integer || value instanceof Long) {
            return new LongValue(((Number) value).longValue(), true);
        }
        if (value instanceof Number) {
            return new DoubleValue(((Number) value).doubleValue());
        }
        // The remaining values, chiefly quoted strings, become a StringValue through toString.
        return new StringValue(value.toString());
    }
}
