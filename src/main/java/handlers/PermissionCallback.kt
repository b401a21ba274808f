/*
 * Results arrive per requestCode, with permissions and grantResults matched by index.
 */
package handlers

/**
 * Receives the result of a permission request; returns true once it needs no further results.
 */
interface PermissionCallback {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray): Boolean
}
