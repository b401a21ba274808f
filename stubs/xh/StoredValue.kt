// Stands in for kotlin-reflect's LockBasedNotNullLazyValue, as the class lookups name it.
package xh

typealias StoredValue = app.reflect.storage.LazyValueImpl
