/*
 * Decodes a JSON parameter into an Outcome by passing it, with the verify-response reader, to the
 * shared parsing helper that the other companions also use.
 */
package app.payment;

import androidx.lifecycle.OneArgLambda;
import j6.Parsing;
import net.norsarix.Outcome;
import net.norsarix.ParamKind;

/**
 * The JSON decoder companion of ExtendedResponse.
 */
public final class ExtendedResponseCompanion {
    /**
     * Reads the status fields with card_id and redirect_3ds_url.
     */
    public Outcome parse(ParamKind json) {
        return Parsing.parseWith(json, OneArgLambda.parseVerifyResponse);
    }
}
