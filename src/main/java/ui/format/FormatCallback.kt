package ui.format

/**
 * Formats an edited text in place. The second argument is true when characters were added.
 */
interface FormatCallback : (Any?, Any?) -> Any?
