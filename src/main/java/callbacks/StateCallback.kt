package callbacks

import app.avatar.CallbackLambda

/** The mediator callback is CallbackLambda's kind 2, which recomputes the sheet's loading flag. */
typealias StateCallback = CallbackLambda
