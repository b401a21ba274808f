package shared

/**
 * Settings of an SDK service client.
 */
interface ClientConfig
