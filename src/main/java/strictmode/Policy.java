/*
 * An immutable holder: penaltyDeath is fixed when the policy is built.
 */
package strictmode;

/**
 * Which fragment strict-mode penalties apply.
 */
public final class Policy {
    public final boolean penaltyDeath;

    public Policy(boolean penaltyDeath) {
        this.penaltyDeath = penaltyDeath;
    }
}
