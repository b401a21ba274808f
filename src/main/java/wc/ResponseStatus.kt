/*
 * Statuses a backend answer can carry.
 */
package wc

/**
 * The status field of a backend answer.
 */
enum class ResponseStatus {
    OK,
    FAIL,
    UNAUTHORIZED,
}
