package parsing

/**
 * The buffer a parser collects its current token in.
 */
class ParseBuffer
