package json;

import net.norsarix.FetchException;
import net.norsarix.ParamKind;

public final class JsonUtils {
    private static final String[] KIND_NAMES = {"null", "integer", "double", "string", "boolean", "null", "object", "array"};

    private JsonUtils() {
    }

    /**
     * The error for a JSON item of another kind than the one expected.
     */
    public static FetchException fetchError(ParamKind item, int expectedKind) {
        return new FetchException("Wrong JSON type: expected " + KIND_NAMES[expectedKind] + ", got " + KIND_NAMES[item.kind]);
    }
}
