// Stands in for kotlin-reflect's ProtoBuf.EnumEntry, as the enum-entry lookups name it.
package ch

typealias EntryProto = app.reflect.proto.EnumEntryProto
