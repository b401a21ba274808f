/*
 * Holds a fixed, ordered table of brand configs that is built once. resolve returns the first
 * config that has a prefix the digits start with, so the order of the table sets precedence. For
 * example, Visa Electron's "4026" is listed before Visa's "4". Maestro's broad "6" comes after
 * Discover's "6011" and UnionPay's "62".
 */
package app.cards

import app.payment.CardBrand
import app.payment.SpacingConfig

/**
 * Finds a card's brand from the first digits of its number, with the lengths, security-code length
 * and digit groups of that brand. Numbers of no known brand get the default spacing.
 */
object CardConfigResolver {
    /**
     * The first match wins. "2221" falls outside Mir's 2200–2204 range but matches MasterCard. "5"
     * alone matches no prefix and gets the default spacing.
     */
    private val configs = listOf(
        config(CardBrand.amex, listOf("34", "37"), listOf(15), 4, SpacingConfig.CARD_GAP_POSITIONS),
        config(CardBrand.uzCard, listOf("8600"), listOf(16)),
        config(CardBrand.mir, (2200..2204).map { it.toString() }, (16..19).toList()),
        config(CardBrand.visaElectron, listOf("4026", "417500", "4508", "4844", "4913", "4917"), listOf(16)),
        config(CardBrand.visa, listOf("4"), listOf(13, 16, 19)),
        config(CardBrand.masterCard, (51..55).map { it.toString() } + (2221..2720).map { it.toString() }, listOf(16)),
        config(CardBrand.discover, listOf("6011", "65") + (644..649).map { it.toString() }, (16..19).toList()),
        config(CardBrand.jcb, (3528..3589).map { it.toString() }, (16..19).toList()),
        config(CardBrand.unionPay, listOf("62"), (16..19).toList()),
        config(CardBrand.maestro, listOf("50", "56", "57", "58", "6"), (12..19).toList()),
    )

    /**
     * By default a brand has a 3-digit security code and the default gap positions. Only Amex
     * overrides both. The lists are copied into new ArrayLists.
     */
    private fun config(
        brand: CardBrand,
        prefixes: List<String>,
        lengths: List<Int>,
        codeLength: Int = 3,
        gaps: ArrayList<*> = SpacingConfig.DEFAULT_GAP_POSITIONS,
    ) = SpacingConfig(brand, ArrayList(prefixes), ArrayList(lengths), codeLength, gaps)

    /**
     * Matching tests whether the digits start with each prefix in groups, so a prefix longer than
     * the input cannot match. "4175" still resolves to Visa until "417500" is typed. Empty input
     * matches nothing and gets DEFAULT_SPACING.
     */
    @JvmStatic
    fun resolve(digits: String): SpacingConfig =
        configs.firstOrNull { config -> config.groups.any { digits.startsWith(it as String) } }
            ?: SpacingConfig.DEFAULT_SPACING
}
