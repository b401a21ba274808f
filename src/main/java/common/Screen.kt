/*
 * Navigator uses screenKey as the back-stack entry name and calls createFragment once per
 * transaction.
 */
package common

import androidx.fragment.app.Fragment

/**
 * A screen of the payment SDK: its back-stack key and the fragment that shows it.
 */
interface Screen {
    fun screenKey(): String

    fun createFragment(): Fragment
}
