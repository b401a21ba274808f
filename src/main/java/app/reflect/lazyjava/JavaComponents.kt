package app.reflect.lazyjava

import app.reflect.builtins.ReflectionTypesModel

/**
 * What resolving Java classes for reflection needs: the kotlin.reflect types and the class resolver.
 */
class JavaComponents(@JvmField val reflectionTypes: ReflectionTypesModel, @JvmField val classResolution: ClassResolution)
