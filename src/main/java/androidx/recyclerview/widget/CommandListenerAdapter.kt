/*
 * An open base with empty callbacks, so a subclass overrides only the callbacks it needs. Both the
 * id and the message may be null.
 */
package androidx.recyclerview.widget

import commands.CommandListener

/**
 * Listener of a navigation command: told the id of the screen it concerns on success, or an error
 * message. Does nothing unless overridden.
 */
open class CommandListenerAdapter : CommandListener {
    override fun onSuccess(childId: String?) {
    }

    override fun onError(message: String?) {
    }
}
