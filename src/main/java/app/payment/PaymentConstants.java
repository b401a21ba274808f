/*
 * Holds two shared companion instances, created once during class initialization; the class is
 * abstract and declares no instance members.
 */
package app.payment;

import app.common.CommonCompanion;
import app.model.ModelCompanion;

public abstract class PaymentConstants {
    public static final CommonCompanion DEFAULT_CONFIG;
    public static final ModelCompanion DEFAULT_TYPE;

    static {
        new ModelCompanion(24);
        DEFAULT_CONFIG = new CommonCompanion(2);
        DEFAULT_TYPE = new ModelCompanion(25);
    }
}
