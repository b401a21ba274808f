package net.norsarix;

/**
 * How a request's body is encoded.
 */
public interface ContentEncoding {
}
