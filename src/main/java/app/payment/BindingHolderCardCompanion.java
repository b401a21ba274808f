/*
 * Decodes a JSON parameter into an Outcome by passing it, with the binding-card reader, to the
 * shared parsing helper.
 */
package app.payment;

import androidx.lifecycle.OneArgLambda;
import j6.Parsing;
import net.norsarix.Outcome;
import net.norsarix.ParamKind;

/**
 * The JSON decoder companion of BindingHolderCard.
 */
public final class BindingHolderCardCompanion {
    /**
     * Reads {"binding": {"id": ...}}.
     */
    public Outcome parse(ParamKind json) {
        return Parsing.parseWith(json, OneArgLambda.parseBindingCard);
    }
}
