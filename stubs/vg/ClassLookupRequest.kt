// Stands in for kotlin-reflect's LazyJavaPackageScope.FindClassRequest: a class name, with its Java class when already known.
package vg

import app.reflect.names.NameModel
import yg.JavaClassType

class ClassLookupRequest(@JvmField val name: NameModel, @JvmField val classElement: JavaClassType?)
