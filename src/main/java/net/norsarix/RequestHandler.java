/*
 * Declares a handler that maps request info to a ListenableTask.
 */
package net.norsarix;

public interface RequestHandler {
    ListenableTask handle(RequestInfo requestInfo);
}
