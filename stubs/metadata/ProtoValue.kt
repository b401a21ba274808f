// Stand-in for kotlin-reflect's ProtoBuf.Annotation.Argument.Value: one annotation argument value.
package metadata

/**
 * Unlike the protobuf message, these fields are mutable and record no presence.
 */
class ProtoValue(@JvmField var type: ProtoValueType) {
    @JvmField var flags = 0
    @JvmField var intValue = 0L
    @JvmField var floatValue = 0f
    @JvmField var doubleValue = 0.0
    @JvmField var stringValue = 0
    @JvmField var classId = 0
    @JvmField var arrayDimensionCount = 0
    @JvmField var enumValueId = 0
    @JvmField var annotation = ProtoAnnotation(0, emptyList<Any>())
    @JvmField var arrayElements: List<*> = emptyList<Any>()
}
