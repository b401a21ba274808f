/*
 * Base for tagged parameter values whose int kind, checked by checkKind, tells the subtype; kind 6
 * marks a Body.
 */
package net.norsarix;

import static checks.KindChecks.checkKind;

import json.JsonUtils;

abstract public class ParamKind {

    public final int kind;

    public final Body asBodyOrNull() {
        boolean hasBodyKind = this.kind == 6;
        return hasBodyKind ? (Body) this : null;
    }

    public final Body requireBody() {
        Body body = asBodyOrNull();
        // The FetchException is built before the null test, so fetchError runs even when the cast
        // succeeds.
        FetchException error = JsonUtils.fetchError(this, 6);
        if (body == null) {
            throw error;
        }
        return body;
    }

    public ParamKind(int kind) {
        checkKind(kind, "kind");
        this.kind = kind;
    }
}
