// Stands in for kotlin-reflect's ReflectKotlinClass: a loaded class with the kind of its Kotlin metadata.
package og

import bh.HeaderKind
import hh.ClassId

class ReflectBinaryClass(@JvmField val klass: Class<*>) {
    @JvmField
    val header = Header(HeaderKind.of(klass.getAnnotation(Metadata::class.java)?.kind ?: 0))

    fun classId(): ClassId {
        val key = pg.ReflectClassUtil.getClassId(klass)
        return ClassId(key.packageName, key.relativeName, klass.isLocalClass || klass.isAnonymousClass)
    }

    class Header(@JvmField val kind: HeaderKind)
}
