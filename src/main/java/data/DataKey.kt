package data

/**
 * Names the data a DataSource loads.
 */
interface DataKey
