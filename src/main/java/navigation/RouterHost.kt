/*
 * The host gives the fragment container and its manager, and applies each command.
 */
package navigation

import androidx.fragment.app.FragmentManager

/**
 * The activity that shows the sheet's screens in one container and carries out navigation.
 */
interface RouterHost {
    val containerId: Int

    fun fragmentManager(): FragmentManager

    fun apply(command: Any?)
}
