/*
 * An empty base class with no fields or methods of its own.
 */
package app.records;

public class Record {
}
