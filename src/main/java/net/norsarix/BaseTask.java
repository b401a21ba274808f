package net.norsarix;

/**
 * Root of every promise class.
 */
public abstract class BaseTask implements Promise {
}
