// Stand-in for kotlin-reflect's ProtoBuf.Annotation.Argument: a named argument.
package metadata

class ProtoArgument(@JvmField val nameId: Int, @JvmField val value: ProtoValue)
