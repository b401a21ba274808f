package compat

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

object ColorLoader {
    @JvmStatic
    fun getColor(resources: Resources, id: Int, theme: Resources.Theme?): Int =
        ResourcesCompat.getColor(resources, id, theme)
}
