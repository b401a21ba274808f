/*
 * Card networks a card can belong to, in fixed declaration order.
 */
package app.payment;

public enum CardBrand {
    amex,
    discover,
    jcb,
    masterCard,
    visa,
    mir,
    unionPay,
    uzCard,
    maestro,
    visaElectron;

    CardBrand() {
    }
}
