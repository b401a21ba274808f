// Stand-in for kotlin-reflect's function descriptor: a function declared in a class, read from its Java method.
package jg;

import annotations.AnnotationList;
import annotations.Annotations;
import descriptorimpl.ParameterDescriptorImpl;
import descriptors.CallableMemberDescriptor;
import descriptors.FunctionDescriptor;
import descriptors.MemberKind;
import descriptors.ParameterDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import types.KotlinType;

public class FunctionMember implements FunctionDescriptor {
    public final Method method;

    public FunctionMember(Method method) {
        this.method = method;
    }

    public String getName() {
        return method.getName();
    }

    @Override
    public Object getUserData(Object key) {
        // Always null in this stub, so no user-data key is ever found, where a real descriptor
        // returns what was stored under the key.
        return null;
    }

    @Override
    public MemberKind getKind() {
        return method.isSynthetic() ? MemberKind.SYNTHESIZED : MemberKind.DECLARATION;
    }

    @Override
    public CallableMemberDescriptor getOriginal() {
        return this;
    }

    @Override
    public Collection<? extends CallableMemberDescriptor> getOverriddenDescriptors() {
        // Always empty here, where a kotlin-reflect descriptor lists the members it overrides.
        return Collections.emptyList();
    }

    @Override
    public List<ParameterDescriptor> getValueParameters() {
        List<ParameterDescriptor> parameters = new ArrayList<>();
        Class<?>[] types = method.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            parameters.add(new ParameterDescriptorImpl(i, typeOf(types[i]), new AnnotationList(Collections.emptyList(), 0), false));
        }
        return parameters;
    }

    @Override
    public ParameterDescriptor getExtensionReceiverParameter() {
        return null;
    }

    @Override
    public KotlinType getReturnType() {
        return typeOf(method.getReturnType());
    }

    @Override
    public Object getContainingDeclaration() {
        return method.getDeclaringClass();
    }

    @Override
    public Annotations getAnnotations() {
        // The Java method's own annotations are never read; this stub always gives an empty list.
        return new AnnotationList(Collections.emptyList(), 0);
    }

    @Override
    public String toString() {
        return method.toString();
    }

    private static KotlinType typeOf(Class<?> type) {
        return new KotlinType(type.getName(), false, false, new AnnotationList(Collections.emptyList(), 0));
    }
}
