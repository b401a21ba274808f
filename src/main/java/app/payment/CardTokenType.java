/*
 * Kinds of card token a card can use: PAN only or cloud token.
 */
package app.payment;

public enum CardTokenType {
    PAN_ONLY,
    CLOUD_TOKEN;

    CardTokenType() {
    }
}
