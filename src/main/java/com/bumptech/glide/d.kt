package com.bumptech.glide

/**
 * Base of the card input fields; its static helpers are shared checks.
 */
abstract class d {
    companion object {
        /**
         * Throws IllegalArgumentException with `message` when `condition` is false.
         */
        @JvmStatic
        fun b(condition: Boolean, message: String) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }
    }
}
