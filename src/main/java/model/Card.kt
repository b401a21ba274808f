/*
 * Immutable data of the card form; initial holds three empty strings.
 */
package model

/**
 * The card entered in the bind-card form; initial is the empty form.
 */
data class Card(val number: String, val expiration: String, val cvn: String) {
    companion object {
        val initial = Card("", "", "")
    }
}
