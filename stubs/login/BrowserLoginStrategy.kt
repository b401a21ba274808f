// Stand-in for the login SDK's strategy of logging in through a browser's custom tab.
package login

import android.content.Context
import auth.LoginStrategy

class BrowserLoginStrategy(@JvmField val context: Context, @JvmField val packageName: String) : LoginStrategy
