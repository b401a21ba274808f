package ui.cardinput

/**
 * A card's expiry: month 1 to 12 and the year's last two digits.
 */
data class ExpirationDate(val month: Int, val year: Int)
