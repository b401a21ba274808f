// Stands in for kotlin-reflect's TypeEnhancementInfo: the qualifiers known for each type position, by index.
package zg

class IndexedTable(@JvmField val entries: Map<Int, TableEntry>)
