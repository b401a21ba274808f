// Stands in for kotlin-reflect's ProtoBuf.TypeParameter: the annotations of a type parameter in class metadata.
package proto

import metadata.ProtoAnnotation

class TypeParameterProto(@JvmField val annotationList: List<ProtoAnnotation>)
