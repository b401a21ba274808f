// Stands in for kotlin-reflect's ReflectClassUtil: the class id of a Java class.
package pg;

import hh.b_2;

public final class d {
    private d() {
    }

    public static b_2 a(Class<?> klass) {
        Package pkg = klass.getPackage();
        String packageName = pkg == null ? "" : pkg.getName();
        String relative = packageName.isEmpty() ? klass.getName() : klass.getName().substring(packageName.length() + 1);
        return new b_2(packageName, relative.replace('$', '.'));
    }
}
