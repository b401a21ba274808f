// Stands in for kotlin-reflect's DeserializedClassDescriptor, as the annotation loaders name it.
package deserialized

typealias DeserializedClass = app.reflect.deserialized.DeserializedClassModel
