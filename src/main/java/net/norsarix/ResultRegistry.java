/*
 * Holds one static, insertion-ordered LinkedHashMap shared by all code in the process.
 */
package net.norsarix;

import java.util.LinkedHashMap;

public abstract class ResultRegistry {
    public static final LinkedHashMap registry = new LinkedHashMap();
}
