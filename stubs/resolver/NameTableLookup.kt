// Stand-in for kotlin-reflect's NameResolver lookups of class ids and names.
package resolver

import names.SimpleName
import protonames.NameTable

object NameTableLookup {
    @JvmStatic
    fun getClassId(table: NameTable, index: Int): String = table.getString(index)

    @JvmStatic
    fun getName(table: NameTable, index: Int): SimpleName = SimpleName.identifier(table.getString(index))
}
