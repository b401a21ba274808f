// Stands in for kotlin-reflect's UnwrappedType: a type that is no longer lazy.
package app.reflect.types

abstract class FlatTypeTerm : TypeTerm()
