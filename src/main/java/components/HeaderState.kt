package components

/**
 * A screen header: root shows the logo and avatar, otherwise a back button that runs onBack.
 */
open class HeaderState(@JvmField val onBack: () -> Unit, @JvmField val root: Boolean = false)
