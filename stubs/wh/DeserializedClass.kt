// Stands in for kotlin-reflect's DeserializedClassDescriptor, as the enum-entry lookups name it.
package wh

typealias DeserializedClass = app.reflect.deserialized.DeserializedClassModel
