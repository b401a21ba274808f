/*
 * Builds a new Item from the DTO's id and name alone.
 */
package items

import backend.ItemDto
import model.Item

/**
 * Turns a backend item into the SDK's item.
 */
object ItemMapper {
    @JvmStatic
    fun toItem(dto: ItemDto): Item = Item(dto.id, dto.name)
}
