package handlers

/**
 * An activity that native modules can ask for permissions.
 */
interface PermissionAware
