// Stand-in for kotlin-reflect's runtime type mapper: the JVM signature of a function or of a property's getter.
package descriptor;

import java.lang.reflect.Method;

import jg.FunctionMember;
import jg.PropertyMember;
import pg.ClassDescriptors;

public class SignatureMapper {
    public static JvmSignature mapFunction(FunctionMember function) {
        return signatureOf(function.method);
    }

    public static JvmSignature mapProperty(PropertyMember property) {
        return signatureOf(property.getter);
    }

    private static JvmSignature signatureOf(Method method) {
        StringBuilder descriptor = new StringBuilder("(");
        for (Class<?> parameter : method.getParameterTypes()) {
            descriptor.append(ClassDescriptors.descriptorOf(parameter));
        }
        descriptor.append(')').append(ClassDescriptors.descriptorOf(method.getReturnType()));
        return new JvmSignature(method.getName(), descriptor.toString());
    }
}
