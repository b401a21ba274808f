/*
 * Set root and onBackButtonClick, then call updateVisibility so the header shows the matching
 * controls.
 */
package header

import contract.AvatarContract

/**
 * A sheet header: the logo and avatar on a root screen, a back button on the others.
 */
interface HeaderContract {
    val avatar: AvatarContract
    var onBackButtonClick: (() -> Unit)?
    var root: Boolean

    fun updateVisibility()
}
