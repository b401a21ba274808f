/*
 * Only NORMAL carries enabled and a BindCardClick; ERROR, PROGRESS and DONE carry just their
 * title, one subclass per BindCardButtonState.
 */
package forms

import screens.BindCardClick

/**
 * What the bind-card button shows: its look and title, and in NORMAL whether it is enabled and
 * what a click runs.
 */
sealed class ButtonViewEvent(val title: String) {
    class NORMAL(title: String, val enabled: Boolean, val callback: BindCardClick) : ButtonViewEvent(title)
    class ERROR(title: String) : ButtonViewEvent(title)
    class PROGRESS(title: String) : ButtonViewEvent(title)
    class DONE(title: String) : ButtonViewEvent(title)
}
