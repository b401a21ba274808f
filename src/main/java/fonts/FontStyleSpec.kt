package fonts

/**
 * A requested font style: [style] holds the bold (1) and italic (2) bits, [weight] is 0 for
 * normal, 1 for bold or a numeric weight from 100 to 900.
 */
class FontStyleSpec(val style: Int, val weight: Int)
