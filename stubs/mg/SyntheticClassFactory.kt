// Stands in for kotlin-reflect's EnumEntrySyntheticClassDescriptor: the class of one enum entry, with its member names computed lazily.
package mg

import app.reflect.names.NameModel
import app.reflect.storage.StorageManager

/**
 * Just stores its arguments; kotlin-reflect's also gives it the enum class's type as supertype.
 */
class SyntheticClassFactory private constructor(
    @JvmField val storage: StorageManager,
    @JvmField val owner: Any?,
    @JvmField val name: NameModel,
    private val memberNames: Function0<Any?>,
    @JvmField val annotations: Any?,
    @JvmField val source: Any?,
) {
    fun memberNames(): Set<*> = memberNames.invoke() as Set<*>

    override fun toString(): String = "enum entry " + name

    companion object {
        @JvmStatic
        fun create(
            storage: StorageManager,
            owner: Any?,
            name: NameModel,
            memberNames: Function0<Any?>,
            annotations: Any?,
            source: Any?,
        ): SyntheticClassFactory = SyntheticClassFactory(storage, owner, name, memberNames, annotations, source)
    }
}
