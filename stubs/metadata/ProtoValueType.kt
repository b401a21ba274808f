// Stand-in for kotlin-reflect's ProtoBuf.Annotation.Argument.Value.Type.
package metadata

enum class ProtoValueType { BYTE, CHAR, SHORT, INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING, CLASS, ENUM, ANNOTATION, ARRAY }
