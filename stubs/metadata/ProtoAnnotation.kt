// Stand-in for kotlin-reflect's ProtoBuf.Annotation: the annotation class and its arguments.
package metadata

class ProtoAnnotation(@JvmField val id: Int, @JvmField val argumentList: List<*>)
