// Stands in for kotlin-reflect's Name, as the class lookups name it: the same model as the enum-entry holder's names.
package hh

typealias Identifier = app.reflect.names.NameModel
