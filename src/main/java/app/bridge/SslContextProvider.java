package app.bridge;

import net.norsarix.SslContextCreator;

/**
 * The SSL context source handed to the network config.
 */
public class SslContextProvider implements SslContextCreator {
}
