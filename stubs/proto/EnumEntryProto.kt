// Stands in for kotlin-reflect's ProtoBuf.EnumEntry, as the annotation loaders name it.
package proto

typealias EnumEntryProto = app.reflect.proto.EnumEntryProto
