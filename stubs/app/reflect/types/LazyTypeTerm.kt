// Stands in for kotlin-reflect's LazyWrappedType: a type computed on first use.
package app.reflect.types

import annotations.Annotations
import app.reflect.storage.LockedStorageManager
import app.reflect.storage.StorageManager

class LazyTypeTerm(storageManager: StorageManager, computation: Function0<TypeTerm>) : TypeTerm() {
    private val computed = (storageManager as LockedStorageManager).createLazyValue(computation)

    val value: TypeTerm
        get() = computed.invoke() as TypeTerm

    override fun getAnnotations(): Annotations = value.annotations

    override fun getName(): String = value.name

    override fun getNullable(): Boolean = value.nullable

    /**
     * Computes the type before printing, unlike kotlin-reflect's LazyWrappedType, which prints a
     * placeholder until the type is computed.
     */
    override fun toString(): String = value.toString()
}
