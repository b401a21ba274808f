// Stands in for kotlin-reflect's DeserializationComponentsForJava: reads a class file's Kotlin metadata and builds each class's descriptor once.
package ug

import hh.ClassId
import og.ReflectBinaryClass

class DeserializationSupport(private val deserialize: (ClassId, Metadata) -> Any?) {
    private val descriptors = HashMap<ClassId, Any?>()

    @JvmField
    val classDeserializer = this

    fun readClassData(binaryClass: Any): Metadata? = (binaryClass as ReflectBinaryClass).klass.getAnnotation(Metadata::class.java)

    fun components(): DeserializationSupport = this

    fun deserialize(key: ClassId, classData: Metadata): Any? = synchronized(descriptors) {
        descriptors.getOrPut(key) { deserialize.invoke(key, classData) }
    }
}
