/*
 * Two disjoint forms share one class: the auth form has a null context, and the context form has
 * no authData and save false. enabled starts false in both and is the only field that can be set
 * later.
 */
package dispatch

import android.content.Context
import auth.AuthData

/**
 * An authorization of an account token; save tells whether the token is new and must be stored.
 * Built from a context, it is the login SDK's options, enabled turning on the SDK's logging.
 */
class DispatchRequest {
    @JvmField val authData: AuthData?
    @JvmField val save: Boolean
    @JvmField val context: Context?
    var enabled: Boolean = false

    constructor(authData: AuthData, save: Boolean) {
        this.authData = authData
        this.save = save
        this.context = null
    }

    constructor(context: Context) {
        this.authData = null
        this.save = false
        this.context = context
    }
}
