package com.facebook.react.views.textinput

/**
 * Watches the text of an edit text of a React text input.
 */
class TextInputStateSource(@JvmField val editText: ReactEditText)
