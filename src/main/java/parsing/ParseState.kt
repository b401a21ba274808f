/*
 * The parser's states; INITIAL is the only one.
 */
package parsing

enum class ParseState {
    INITIAL,
}
