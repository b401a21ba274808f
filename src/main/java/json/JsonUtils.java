/*
 * Builds the messages of decoding errors and logs JSON debug text under one tag.
 */
package json;

import android.util.Log;
import net.norsarix.Body;
import net.norsarix.FetchException;
import net.norsarix.ParamKind;

public final class JsonUtils {
    /**
     * Indexed by ParamKind.kind, matching JsonConverter's cases; 0 and 5 both read null, and a
     * kind outside 0 to 7 throws while the message is being built.
     */
    private static final String[] KIND_NAMES = {"null", "integer", "double", "string", "boolean", "null", "object", "array"};

    private JsonUtils() {
    }

    /**
     * The error for a JSON item of another kind than the one expected.
     */
    public static FetchException fetchError(ParamKind item, int expectedKind) {
        return new FetchException("Wrong JSON type: expected " + KIND_NAMES[expectedKind] + ", got " + KIND_NAMES[item.kind]);
    }

    /**
     * The error for a key missing from a JSON object; it names the keys the object has.
     */
    public static FetchException missingKey(Body body, String key, int expectedKind) {
        // Example: Missing JSON key: id (string) in object with keys [name, age].
        return new FetchException("Missing JSON key: " + key + " (" + KIND_NAMES[expectedKind] + ") in object with keys " + body.fields.keySet());
    }

    public static void log(String message) {
        Log.d("JSON", message);
    }
}
