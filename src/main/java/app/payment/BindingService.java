/*
 * Immutable holder of one service name, read from its public field.
 */
package app.payment;

/**
 * The backend service a card binding is checked on; its name is given in the binding's failure.
 */
public final class BindingService {
    public final String name;

    public BindingService(String name) {
        this.name = name;
    }
}
