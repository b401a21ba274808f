// Stand-in for the login SDK's strategy of logging in through the installed account app.
package login

import android.content.Intent
import auth.LoginStrategy

class SdkLoginStrategy(@JvmField val intent: Intent) : LoginStrategy
