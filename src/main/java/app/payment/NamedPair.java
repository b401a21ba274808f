/*
 * Final pair of two strings, first and second, neither null-checked.
 */
package app.payment;

public final class NamedPair {
    public final String first;
    public final String second;

    public NamedPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
