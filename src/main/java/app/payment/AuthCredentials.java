/*
 * Immutable pair of strings, set once by the constructor and read straight from its public fields.
 */
package app.payment;

/**
 * The user's OAuth token and uid for the mobile backend.
 */
public final class AuthCredentials {
    public final String token;
    public final String uid;

    public AuthCredentials(String token, String uid) {
        this.token = token;
        this.uid = uid;
    }
}
