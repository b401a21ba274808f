/*
 * Ordinals follow declaration order: ByTheme is 0, Light 1 and Dark 2.
 */
package theme

enum class ColorScheme {
    ByTheme,
    Light,
    Dark,
}
