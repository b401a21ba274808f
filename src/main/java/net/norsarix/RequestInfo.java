package net.norsarix;

/**
 * Describes an outgoing request. method is the HTTP method as an int.
 */
public interface RequestInfo {
    Body body();

    ContentEncoding encoding();

    Body headers();

    Body queryParams();

    int method();

    String url();
}
