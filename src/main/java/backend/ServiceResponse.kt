/*
 * Holds one backend answer; Kind has a single value, RESULT, and details may be null.
 */
package backend

/**
 * The backend's answer to a service call: the kind of answer, its value, the status code and
 * optional details.
 */
class ServiceResponse(val kind: Kind, val value: String, val code: Int, val details: Map<String, String>?) {
    enum class Kind {
        RESULT,
    }
}
