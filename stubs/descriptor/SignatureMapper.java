// Stand-in for kotlin-reflect's runtime type mapper: the JVM signature of a function or of a property's getter.
package descriptor;

import descriptors.FunctionDescriptor;
import reflection.ConstructorMember;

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

    public static JvmSignature of(FunctionDescriptor function) {
        if (function instanceof ConstructorMember) {
            StringBuilder descriptor = new StringBuilder("(");
            for (Class<?> parameter : ((ConstructorMember) function).constructor.getParameterTypes()) {
                descriptor.append(ClassDescriptors.descriptorOf(parameter));
            }
            return new JvmSignature("<init>", descriptor.append(")V").toString());
        }
        return signatureOf(((FunctionMember) function).method);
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
