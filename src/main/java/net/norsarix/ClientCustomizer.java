/*
 * Hook that takes an OkHttpClient builder and returns a builder to use.
 */
package net.norsarix;

import okhttp3.OkHttpClient;

public interface ClientCustomizer {

    OkHttpClient.Builder customize(OkHttpClient.Builder builderPrototype);
}
