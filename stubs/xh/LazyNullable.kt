// Stands in for kotlin-reflect's NotNullLazyValue, as the enum-entry lookups name it.
package xh

typealias LazyNullable = app.reflect.storage.LazyValueImpl
