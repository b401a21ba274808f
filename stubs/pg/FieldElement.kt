// Stands in for kotlin-reflect's ReflectJavaField: a field of a Java class, here an enum entry.
package pg

import java.lang.reflect.Field

class FieldElement(@JvmField val field: Field)
