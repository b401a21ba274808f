package model

/** An item as the SDK reports it. */
data class Item(val id: String, val name: String)
