// Stands in for the class-resolver part of kotlin-reflect's JavaResolverComponents.
package app.reflect.lazyjava

class ClassResolution(val resolver: ModuleClassResolver)
