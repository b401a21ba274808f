// Stands in for kotlin-reflect's DeserializationComponents, reduced to the annotation loader.
package deserialization

class DeserializationComponents(@JvmField val annotationLoader: AnnotationLoader)
