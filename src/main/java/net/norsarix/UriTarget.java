/*
 * Holds an Android Uri exactly as given, without a null check.
 */
package net.norsarix;

import android.net.Uri;

public final class UriTarget {

    public final Uri uri;

    public UriTarget(Uri uri) {
        this.uri = uri;
    }
}
