package models

/**
 * An entry that a holder keeps beside an id and its items.
 */
interface Entry
