// Stands in for kotlin-reflect's DeserializedClassDescriptor: a class read from Kotlin metadata.
package app.reflect.deserialized

import app.reflect.proto.ClassProto

class DeserializedClassModel(val classProto: ClassProto, val context: DeserializationContextModel)
