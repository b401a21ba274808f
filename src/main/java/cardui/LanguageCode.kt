/*
 * The supported languages, each carrying its lower-case tag, such as "ru" for Ru.
 */
package cardui

enum class LanguageCode(val tag: String) {
    Ru("ru"),
    En("en"),
}
