package model

/** The value a service call returned. */
data class ResponseValue(val value: String)
