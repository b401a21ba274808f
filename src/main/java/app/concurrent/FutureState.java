/*
 * Has no fields or methods, so it can only be created or extended.
 */
package app.concurrent;

public class FutureState {
}
