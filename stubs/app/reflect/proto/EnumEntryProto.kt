// Stands in for kotlin-reflect's ProtoBuf.EnumEntry: an enum entry of class metadata, named by string-table index.
package app.reflect.proto

class EnumEntryProto(val nameIndex: Int)
