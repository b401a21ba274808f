package net.norsarix;

import java.util.Set;

/**
 * Entries are stored upper-case, so look up method names in upper case.
 */
public abstract class HttpMethods {

    /**
     * Methods, which cannot have request body.
     */
    public static final Set bodylessMethods = kotlin.collections.SetsKt.linkedSetOf(new String[]{
            "GET",
            "HEAD",
            "DELETE"
    });

}
