/*
 * Holds one Resources instance in a public final field, set once at construction.
 */
package app.resources2;

import android.content.res.Resources;

public final class ResourceHolder {
    public final Resources resources;

    public ResourceHolder(Resources resources) {
        this.resources = resources;
    }
}
