// Stands in for kotlin-reflect's ReflectClassUtil: the class id of a Java class.
package pg;

import hh.ClassId;

public final class ReflectClassUtil {
    private ReflectClassUtil() {
    }

    public static ClassId getClassId(Class<?> klass) {
        Package pkg = klass.getPackage();
        String packageName = pkg == null ? "" : pkg.getName();
        String relative = packageName.isEmpty() ? klass.getName() : klass.getName().substring(packageName.length() + 1);
        return new ClassId(packageName, relative.replace('$', '.'));
    }
}
