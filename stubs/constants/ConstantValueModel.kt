// Stand-in for kotlin-reflect's ConstantValue: a compile-time constant and its type in a module.
package constants

import descriptors.ModuleModel
import types.KotlinTypeModel

abstract class ConstantValueModel(@JvmField val value: Any?) {
    abstract fun typeIn(module: ModuleModel): KotlinTypeModel

    /**
     * Needs the same class; kotlin-reflect compares values only.
     */
    override fun equals(other: Any?) = other != null && other.javaClass == javaClass && (other as ConstantValueModel).value == value

    override fun hashCode() = value.hashCode()

    override fun toString() = "${javaClass.simpleName}($value)"
}
