/*
 * Supported currencies as ISO 4217 three-letter codes, listed alphabetically so ordinals follow
 * code order.
 */
package app.payment;

public enum CurrencyCode {
    AED,
    AMD,
    AUD,
    AZN,
    BGN,
    BRL,
    BYN,
    CAD,
    CHF,
    CNY,
    CZK,
    EUR,
    GBP,
    GEL,
    HKD,
    INR,
    KGS,
    KZT,
    PLN,
    RON,
    RUB,
    SEK,
    TRY,
    UAH,
    USD,
    UZS,
    ZAR;

    CurrencyCode() {
    }
}
