package parsing

/**
 * The source a parser reads from.
 */
interface ParseInput
