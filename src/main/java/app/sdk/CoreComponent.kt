package app.sdk

/**
 * The payment SDK's dependency root, kept by SdkHolder once the SDK is initialised.
 */
interface CoreComponent
