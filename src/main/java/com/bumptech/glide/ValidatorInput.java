package com.bumptech.glide;

/**
 * Base of the inputs a card validator checks.
 */
public abstract class ValidatorInput {
}
