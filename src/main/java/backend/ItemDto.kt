package backend

/** One item as the backend sends it. */
class ItemDto(val id: String, val name: String)
