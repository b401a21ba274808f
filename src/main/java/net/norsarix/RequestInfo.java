package net.norsarix;

/**
 * Describes an outgoing request. timeout is a plain int with no unit fixed here.
 */
public interface RequestInfo {
    Body body();

    ContentEncoding encoding();

    Body headers();

    Body queryParams();

    int timeout();

    String url();
}
