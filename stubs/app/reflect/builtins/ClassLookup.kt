// Stands in for kotlin-reflect's ReflectionTypes.ClassLookup: a kotlin.reflect class looked up with its parameter count.
package app.reflect.builtins

class ClassLookup(val parameterCount: Int)
