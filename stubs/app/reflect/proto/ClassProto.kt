// Stands in for kotlin-reflect's ProtoBuf.Class: the parts of a class's metadata read here.
package app.reflect.proto

class ClassProto(
    val enumEntryList: List<EnumEntryProto>,
    val functionNameList: List<Int>,
    val propertyNameList: List<Int>,
)
