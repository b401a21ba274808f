// Stands in for datatransport's SQLiteEventStore.Function: work done on the database in a transaction.
package app.events;

public interface EventWriteCallback {
    Object apply(Object db);
}
