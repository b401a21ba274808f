/*
 * Holds network settings with value semantics: a console logging flag, an SSL context creator, an
 * interceptor list and a DNS resolver. equals, hashCode and toString are all derived from these
 * fields. The only constructor takes the first three and always leaves dns null.
 */
package net.norsarix;

import java.util.List;

import okhttp3.Dns;

import app.activity.NullChecks;
import app.bridge.SslContextProvider;

public final class NetworkConfig {
    public final boolean consoleLoggingEnabled;
    public final SslContextCreator sslContextCreator;
    public final List interceptors;
    public final Dns dns;

    public NetworkConfig(boolean consoleLoggingEnabled, SslContextProvider sslContextProvider, List interceptors) {
        this.consoleLoggingEnabled = consoleLoggingEnabled;
        this.sslContextCreator = sslContextProvider;
        this.interceptors = interceptors;
        this.dns = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkConfig)) {
            return false;
        }
        NetworkConfig networkConfig = (NetworkConfig) obj;
        // The flag is compared directly, and each reference field goes through
        // NullChecks.areEqual; any mismatch makes the configs unequal.
        if (this.consoleLoggingEnabled != networkConfig.consoleLoggingEnabled || !NullChecks.areEqual(this.sslContextCreator, networkConfig.sslContextCreator) || !NullChecks.areEqual(this.interceptors, networkConfig.interceptors) || !NullChecks.areEqual(null, null) || !NullChecks.areEqual(this.dns, networkConfig.dns)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode needs a non-null interceptors list because it calls interceptors.hashCode
        // directly. Example: flag true, null creator, an empty list (hash 1) and null dns give m =
        // 31, then 31*31 = 961, then (1+961)*31*31 = 924482, plus 0 = 924482.
        int i = this.consoleLoggingEnabled ? 1 : 0;
        int m = (i != 0 ? 1 : i) * 31;
        SslContextCreator creator = this.sslContextCreator;
        int hashCode = (m + (creator == null ? 0 : creator.hashCode())) * 31;
        int i2 = ((this.interceptors.hashCode() + hashCode) * 31 + 0) * 31;
        Dns dns = this.dns;
        return i2 + (dns != null ? dns.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "NetworkConfig(isConsoleLoggingEnabled=" + this.consoleLoggingEnabled + ", sslContextCreator=" + this.sslContextCreator + ", interceptors=" + this.interceptors + ", stethoProxy=null, dns=" + this.dns + ')';
    }
}
