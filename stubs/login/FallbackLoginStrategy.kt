// Stand-in for the login SDK's fallback strategy (its own web view).
package login

import auth.LoginStrategy

class FallbackLoginStrategy : LoginStrategy
