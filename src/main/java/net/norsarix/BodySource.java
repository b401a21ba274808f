/*
 * Holds body content in one Object field: either a set converted from a list, or a byte array as
 * given.
 */
package net.norsarix;

import java.util.ArrayList;
import java.util.Set;

import collections.CollectionUtils;

public final class BodySource {
    public final Object value;

    public BodySource(ArrayList list) {
        Set set = CollectionUtils.toSet(list);
        this.value = set;
    }

    public BodySource(byte[] bytes) {
        this.value = bytes;
    }
}
