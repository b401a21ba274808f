/*
 * A JSON object node whose fields keep insertion order. Its typed getters throw FetchException
 * when a key is missing or an item has the wrong kind.
 */
package net.norsarix;

import java.util.LinkedHashMap;

import json.JsonUtils;

/**
 * JSON object: named items in insertion order.
 */
public final class Body extends ParamKind {
    public final LinkedHashMap<String, ParamKind> fields = new LinkedHashMap<>();

    public Body() {
        super(6);
    }

    public void putString(String key, String value) {
        // A null string is stored as an EmptyValue rather than skipped.
        fields.put(key, value == null ? new EmptyValue() : new StringValue(value));
    }

    public void putInt(int value, String key) {
        // Takes the value before the key, unlike putString.
        fields.put(key, new LongValue(value, false));
    }

    public void putValue(ParamKind value, String key) {
        fields.put(key, value);
    }

    /**
     * Throws a FetchException when the key is missing.
     */
    public ParamKind getElement(String key) {
        ParamKind item = fields.get(key);
        if (item == null) {
            throw new FetchException("Missing JSON key: " + key);
        }
        return item;
    }

    public String getString(String key) {
        ParamKind item = getElement(key);
        if (item.kind != 3) {
            throw JsonUtils.fetchError(item, 3);
        }
        return ((StringValue) item).value;
    }

    public int getInt(String key) {
        ParamKind item = getElement(key);
        if (item.kind != 1) {
            throw JsonUtils.fetchError(item, 1);
        }
        // The stored long is narrowed to an int, so values outside the int range wrap.
        return (int) ((LongValue) item).value;
    }

    /**
     * Null when the key is missing or holds null.
     */
    public String optString(String key) {
        ParamKind item = fields.get(key);
        // A missing key or an item of kind 5 gives null. Any other item that is not a string still
        // throws through getString.
        return item == null || item.kind == 5 ? null : getString(key);
    }
}
