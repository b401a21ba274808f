/*
 * Declares an empty class with no fields or behaviour.
 */
package app.state;

public class StateHolder {
}
