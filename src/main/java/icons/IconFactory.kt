/*
 * Each invoke builds a new PayViewBinder; nothing is cached between calls.
 */
package icons

import android.content.res.Resources
import app.pay.view.PayViewBinder
import contract.CardAccessoryType

/**
 * Builds the card-row binder that shows the given accessory.
 */
class IconFactory(val resources: Resources, val accessoryType: CardAccessoryType) : () -> Any {
    override fun invoke(): Any = PayViewBinder(resources, accessoryType)
}
