package kotlin.jvm.internal;

/**
 * A bound function reference with no flags: arity, receiver, owner class, member name and JVM
 * signature, as the compiler passes them.
 */
public class i_2 extends FunctionReferenceImpl {

    public i_2(int arity, Object receiver, Class owner, String name, String signature) {
        super(arity, receiver, owner, name, signature, 0);
    }
}
