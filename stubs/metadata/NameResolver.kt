// Stands in for kotlin-reflect's NameResolver, as the annotation loaders name it.
package metadata

typealias NameResolver = protonames.NameTable
