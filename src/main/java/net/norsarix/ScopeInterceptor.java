package net.norsarix;

/**
 * Intercepts the calls made within a promise scope.
 */
public interface ScopeInterceptor {
}
