/*
 * policy is public, mutable and static, and it starts with penaltyDeath off.
 */
package strictmode;

/**
 * The fragment strict-mode policy in force.
 */
public final class FragmentStrictMode {
    public static Policy policy = new Policy(false);

    private FragmentStrictMode() {
    }
}
