// Stands in for kotlin-reflect's settings computation of JvmBuiltIns (a lambda of type 22): the
// built-ins' current settings.
package settings

import builtins.JvmBuiltIns

class SettingsSupplier(private val builtIns: JvmBuiltIns, private val type: Int) : Function0<Any?> {
    override fun invoke(): Any? = builtIns.settings()
}
