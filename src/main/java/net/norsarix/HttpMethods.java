package net.norsarix;

import java.util.Set;

/**
 * Entries are stored upper-case, so look up method names in upper case.
 */
public abstract class HttpMethods {

    /**
     * Methods, which cannot have request body.
     */
    public static final Set bodylessMethods = com.bumptech.glide.e_2.Y(new String[]{
            "GET",
            "HEAD",
            "DELETE"
    });

}
