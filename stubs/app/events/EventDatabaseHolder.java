// Stands in for datatransport's EventStore: the store of events waiting for upload.
package app.events;

public interface EventDatabaseHolder {
    int cleanUp();
}
