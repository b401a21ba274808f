package net.norsarix;

/**
 * Source of the SSL context the network client uses.
 */
public interface SslContextCreator {
}
