package com.bumptech.glide

/**
 * Shared string helpers.
 */
object e_2 {
    /**
     * Upper-cases the first character when it is an ASCII lower-case letter.
     */
    @JvmStatic
    fun d(text: String): String {
        if (text.isEmpty() || text[0] !in 'a'..'z') {
            return text
        }
        return text[0].uppercaseChar() + text.substring(1)
    }
}
