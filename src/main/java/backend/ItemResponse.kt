package backend

/** The backend's answer carrying one item. */
class ItemResponse(val item: ItemDto)
