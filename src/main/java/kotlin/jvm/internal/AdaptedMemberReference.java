/*
 * Keeps the receiver, owner class, member name, signature and flags of a member reference, and
 * compares references by all five. equals and hashCode read the same fields, so equal references
 * hash alike and work as map keys. toString shows only the member name.
 */
package kotlin.jvm.internal;

/**
 * An adapted function reference of arity 0: receiver, owner class, member name, JVM signature and
 * flags, as the compiler passes them. Two references are equal when they name the same member of
 * the same owner on the same receiver.
 */
public class AdaptedMemberReference {
    public final Object receiver;
    private final Class owner;
    private final String name;
    private final String signature;
    private final int flags;

    public AdaptedMemberReference(Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdaptedMemberReference)) {
            return false;
        }
        AdaptedMemberReference that = (AdaptedMemberReference) other;
        return Intrinsics.areEqual(receiver, that.receiver) && owner.equals(that.owner) && name.equals(that.name)
                && signature.equals(that.signature) && flags == that.flags;
    }

    @Override
    public int hashCode() {
        // A null receiver hashes as 0, so two references without a receiver can match. Owner, name
        // and signature are dereferenced here and must not be null.
        int result = receiver != null ? receiver.hashCode() : 0;
        result = result * 31 + owner.hashCode();
        result = result * 31 + name.hashCode();
        result = result * 31 + signature.hashCode();
        return result * 31 + flags;
    }

    @Override
    public String toString() {
        return "function " + name + " (Kotlin reflection is not available)";
    }
}
