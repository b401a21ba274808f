// Stands in for kotlin-reflect's ClassId: a package and a class name relative to it.
package hh;

import app.reflect.names.NameModel;

public final class b_2 {
    public final String packageName;
    public final String relativeName;
    public final boolean local;

    public b_2(String packageName, String relativeName) {
        this(packageName, relativeName, false);
    }

    public b_2(String packageName, String relativeName, boolean local) {
        this.packageName = packageName;
        this.relativeName = relativeName;
        this.local = local;
    }

    public b_2(FqName packageName, NameModel name) {
        this(packageName.value, name.asString(), false);
    }

    public b_2 nested(NameModel name) {
        return new b_2(packageName, relativeName + "." + name.asString(), local);
    }

    public boolean isNested() {
        return relativeName.contains(".");
    }

    public boolean isLocal() {
        return local;
    }

    public static b_2 l(FqName fqName) {
        int dot = fqName.value.lastIndexOf('.');
        return new b_2(dot < 0 ? "" : fqName.value.substring(0, dot), fqName.value.substring(dot + 1));
    }

    public FqName b() {
        return new FqName(packageName.isEmpty() ? relativeName : packageName + "." + relativeName);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && ((b_2) other).packageName.equals(packageName)
                && ((b_2) other).relativeName.equals(relativeName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode() * 31 + relativeName.hashCode();
    }

    @Override
    public String toString() {
        return packageName.replace('.', '/') + "/" + relativeName;
    }
}
