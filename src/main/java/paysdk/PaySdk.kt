/*
 * Each init call builds a fresh instance with logging off and replaces the previous one.
 * getInstance returns the instance init stored last and throws IllegalStateException before the
 * first init.
 */
package paysdk

import config.PayLocale

/**
 * The pay button's SDK singleton; init must run before getInstance.
 */
class PaySdk private constructor(private val config: Config) {

    /** enabled turns on the login SDK's logging. */
    class Settings(val locale: PayLocale, val enabled: Boolean = false)

    class Config(val settings: Settings)

    fun getConfig(): Config = config

    companion object {
        /**
         * Volatile, so an instance stored on one thread is seen by getInstance on others.
         */
        @Volatile
        private var instance: PaySdk? = null

        @JvmStatic
        fun init(locale: PayLocale): PaySdk = PaySdk(Config(Settings(locale))).also { instance = it }

        @JvmStatic
        fun getInstance(): PaySdk = instance ?: throw IllegalStateException("PaySdk is not initialized")
    }
}
