package net.norsarix;

/**
 * The settled state of a promise: a ValueResult or an ErrorResult.
 */
public abstract class PromiseState {
}
