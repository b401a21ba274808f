// Stand-in for kotlin-reflect's function descriptor: a function declared in a class, read from its Java method.
package jg;

import java.lang.reflect.Method;

public class FunctionMember {
    public final Method method;

    public FunctionMember(Method method) {
        this.method = method;
    }

    public String getName() {
        return method.getName();
    }
}
