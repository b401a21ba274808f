/*
 * Declaration order gives SYSTEM, RU and EN the ordinals 0, 1 and 2.
 */
package config

/**
 * The language the payment sheet is shown in; SYSTEM follows the device.
 */
enum class PayLocale {
    SYSTEM,
    RU,
    EN,
}
