// Stand-in for kotlin-reflect's NameResolver: the string table of a class's metadata. Class ids are
// its strings written "package/Outer.Inner".
package protonames

class NameTable(private val strings: List<String>) {
    fun getString(index: Int): String = strings[index]
}
