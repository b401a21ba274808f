package wd

import wc.ResponseStatus

/**
 * The backend answered with [status] instead of OK.
 */
class StatusException(val status: ResponseStatus) : Exception("Response status: $status")
