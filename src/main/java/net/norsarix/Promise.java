package net.norsarix;

/**
 * A value or an error to come.
 */
public interface Promise {
}
