// Stand-in for kotlin-reflect's descriptor renderer: standard renders a declaration as debug text.
package jh;

import java.lang.reflect.Method;

import jg.FunctionMember;
import jg.PropertyMember;

public class DescriptorFormatter {
    public static final DescriptorFormatter standard = new DescriptorFormatter();

    /**
     * Types keep their Java names (int, not kotlin.Int), and anything that is not a FunctionMember
     * must be a PropertyMember, where kotlin-reflect's renderer takes any declaration.
     */
    public String render(Object descriptor) {
        if (descriptor instanceof FunctionMember) {
            Method method = ((FunctionMember) descriptor).method;
            StringBuilder text = new StringBuilder("fun ").append(method.getName()).append('(');
            Class<?>[] parameters = method.getParameterTypes();
            for (int i = 0; i < parameters.length; i++) {
                text.append(i == 0 ? "" : ", ").append('p').append(i).append(": ").append(parameters[i].getTypeName());
            }
            text.append("): ").append(method.getReturnType().getTypeName());
            return text.append(" defined in ").append(method.getDeclaringClass().getName()).toString();
        }
        PropertyMember property = (PropertyMember) descriptor;
        return "val " + property.name + ": " + property.getter.getReturnType().getTypeName()
                + " defined in " + property.getter.getDeclaringClass().getName();
    }
}
