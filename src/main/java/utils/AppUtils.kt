/*
 * Helpers for reading the theme, strings in a chosen language, and member signatures; for owner
 * a.b.C and descriptor foo()V, signature gives a/b/C.foo()V.
 */
package utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import cardui.LanguageCode
import descriptors.OwnerDescriptor
import java.util.Locale

object AppUtils {

    /**
     * Only the night bits of the UI mode are compared, so other mode flags do not matter.
     */
    @JvmStatic
    fun isDarkTheme(resources: Resources): Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /**
     * Reads the string in the given language, whatever the device language is.
     */
    @JvmStatic
    fun getLocalizedString(context: Context, languageCode: LanguageCode, id: Int): CharSequence {
        // Copying the configuration leaves the context's own locale unchanged.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale(languageCode.tag))
        return context.createConfigurationContext(configuration).resources.getText(id)
    }

    /**
     * The owner's internal name, a dot, then the member's JVM descriptor.
     */
    @JvmStatic
    fun signature(owner: OwnerDescriptor, jvmDescriptor: String): String =
        owner.getFqName().asString.replace('.', '/') + "." + jvmDescriptor
}
