/*
 * The checkout button's possible states, from normal through checkout to error.
 */
package viewstate

enum class CheckoutButtonState {
    NORMAL,
    CHECKING_OUT,
    LOADING,
    CHECKED_OUT,
    ERROR,
}
