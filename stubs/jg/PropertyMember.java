// Stand-in for kotlin-reflect's property descriptor: a property of a class, read through its Java getter.
package jg;

import java.lang.reflect.Method;

public class PropertyMember {
    public final String name;
    public final Method getter;

    public PropertyMember(String name, Method getter) {
        this.name = name;
        this.getter = getter;
    }
}
