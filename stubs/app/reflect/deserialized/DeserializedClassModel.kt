// Stands in for kotlin-reflect's DeserializedClassDescriptor: a class read from Kotlin metadata, with its loaded Class when known.
package app.reflect.deserialized

import app.reflect.proto.ClassProto

class DeserializedClassModel(
    val classProto: ClassProto,
    val context: DeserializationContextModel,
    @JvmField val klass: Class<*>? = null,
) {
    /** What the class's member annotations are loaded from: the class itself. */
    val container: DeserializedClassModel get() = this
}
