/*
 * Two supported regions, RU and US, in fixed declaration order.
 */
package app.payment;

public enum Region {
    RU,
    US;

    Region() {
    }
}
