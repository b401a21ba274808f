package backend

import net.norsarix.PromiseException

/**
 * The mobile backend's authorization values are incomplete; [description] says which is missing.
 */
class AuthorizationError(val description: String) : PromiseException(description, null)
