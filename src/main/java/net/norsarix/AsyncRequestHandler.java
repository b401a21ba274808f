/*
 * Declares a one-method handler that turns request info into a Promise.
 */
package net.norsarix;

public interface AsyncRequestHandler {
    Promise handleAsync(RequestInfo requestInfo);
}
