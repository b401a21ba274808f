// Stand-in for kotlin-reflect's TypeConstructor: the classifier a type is built on.
package types

class TypeConstructorModel(@JvmField val declarationDescriptor: Any?)
