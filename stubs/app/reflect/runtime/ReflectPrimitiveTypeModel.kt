// Stands in for kotlin-reflect's ReflectJavaPrimitiveType.
package app.reflect.runtime

import app.reflect.javamodel.JavaPrimitiveTypeModel

class ReflectPrimitiveTypeModel(val reflectType: Class<*>) : JavaPrimitiveTypeModel
