// Stands in for kotlin-reflect's ClassId: a package and a class name relative to it.
package hh;

import app.reflect.names.NameModel;

public final class ClassId {
    public final String packageName;
    public final String relativeName;
    public final boolean local;

    public ClassId(String packageName, String relativeName) {
        this(packageName, relativeName, false);
    }

    public ClassId(String packageName, String relativeName, boolean local) {
        this.packageName = packageName;
        this.relativeName = relativeName;
        this.local = local;
    }

    public ClassId(FqName packageName, NameModel name) {
        this(packageName.value, name.asString(), false);
    }

    public ClassId nested(NameModel name) {
        return new ClassId(packageName, relativeName + "." + name.asString(), local);
    }

    public boolean isNested() {
        return relativeName.contains(".");
    }

    public boolean isLocal() {
        return local;
    }

    public static ClassId topLevel(FqName fqName) {
        int dot = fqName.value.lastIndexOf('.');
        return new ClassId(dot < 0 ? "" : fqName.value.substring(0, dot), fqName.value.substring(dot + 1));
    }

    public FqName asSingleFqName() {
        return new FqName(packageName.isEmpty() ? relativeName : packageName + "." + relativeName);
    }

    @Override
    public boolean equals(Object other) {
        // Ignores local, which kotlin-reflect's ClassId also compares, so a local and a non-local
        // id with the same names are equal here and share a hash.
        return other instanceof ClassId && ((ClassId) other).packageName.equals(packageName)
                && ((ClassId) other).relativeName.equals(relativeName);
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
