// Stands in for kotlin-reflect's LockBasedStorageManager, as the class lookups name it.
package xh

typealias LockingStorage = app.reflect.storage.LockedStorageManager
