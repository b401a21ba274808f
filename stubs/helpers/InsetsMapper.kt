// Stands in for react-native-safe-area-context's edgeInsetsToJsMap: insets as a JS map in dp.
package helpers

import android.content.res.Resources
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import insets.InsetsState

object InsetsMapper {
    fun toMap(insets: InsetsState): WritableMap {
        val density = Resources.getSystem().displayMetrics.density
        return Arguments.createMap().apply {
            putDouble("top", (insets.top / density).toDouble())
            putDouble("right", (insets.right / density).toDouble())
            putDouble("bottom", (insets.bottom / density).toDouble())
            putDouble("left", (insets.left / density).toDouble())
        }
    }
}
