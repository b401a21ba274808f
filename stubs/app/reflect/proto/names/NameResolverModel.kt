// Stands in for kotlin-reflect's NameResolver: the string table of class metadata.
package app.reflect.proto.names

class NameResolverModel(private val strings: List<String>) {
    fun getString(index: Int): String = strings[index]
}
