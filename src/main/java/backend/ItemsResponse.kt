package backend

/** The backend's answer carrying a list of items. */
class ItemsResponse(val items: List<ItemDto>)
