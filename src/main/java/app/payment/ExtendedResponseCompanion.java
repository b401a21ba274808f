package app.payment;

/**
 * The JSON decoder companion of ExtendedResponse.
 */
public final class ExtendedResponseCompanion {
}
