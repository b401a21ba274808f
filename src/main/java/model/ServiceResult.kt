package model

/** The result of a service call as the SDK reports it. */
data class ServiceResult(val value: ResponseValue, val status: Int, val code: Int, val details: Map<String, String>?)
