/*
 * Status response that also carries the card it concerns; status is checked by both constructors
 * and card must be non-null.
 */
package app.payment;

import app.activity.NullChecks;
import app.model.ModelCompanion;

public final class CardStatusResponse extends BaseStatusResponse {
    public static final ModelCompanion parser = new ModelCompanion(17);

    public final CardInfo card;

    public CardStatusResponse(String status, int code, CardInfo card) {
        super(status, code);
        NullChecks.checkNotNullParameter(status, "status");
        NullChecks.checkNotNullParameter(card, "card");
        this.card = card;
    }
}
