/*
 * Wraps one RequestClient; a binding holds one for binding the card and one for verifying it.
 */
package cardbinding;

/**
 * A backend service, reached through its client.
 */
public final class ClientHolder {
    public final RequestClient client;

    public ClientHolder(RequestClient client) {
        this.client = client;
    }
}
