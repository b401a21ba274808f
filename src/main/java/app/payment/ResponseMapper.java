/*
 * Adapts a response reader to Function1. Every call builds a new CallbackLambda from the stored
 * holder and the extended-response reader, and returns what it yields for the given response.
 * Nothing is cached between calls.
 */
package app.payment;

import androidx.lifecycle.OneArgLambda;
import app.avatar.CallbackLambda;
import kotlin.jvm.functions.Function1;

/**
 * Reads a backend response through a network client (holder): kind 0 reads a checkout answer
 * (status, card id and 3-D Secure redirect) into a settled task, or fails it with the mapped error.
 */
public final class ResponseMapper implements Function1<Object, Object> {
    private final Object holder;
    private final int kind;

    public ResponseMapper(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object response) {
        return new CallbackLambda(4, holder, OneArgLambda.parseExtendedResponse).invoke(response);
    }
}
