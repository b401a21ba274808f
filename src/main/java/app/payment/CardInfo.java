/*
 * Final card summary used as a selectable item: identifier, authentication methods, brand, last
 * four digits and card art. None of the stored fields is null-checked.
 */
package app.payment;

import app.model.ModelCompanion;
import app.model.SelectableItem;
import java.util.ArrayList;
import java.util.List;

public final class CardInfo implements SelectableItem {
    public static final ModelCompanion parser = new ModelCompanion(19);
    public final String id;
    public final List authMethods;
    public final CardBrand brand;
    public final String last4;
    public final CardArt cardArt;

    /**
     * Only id, authMethods, brand, last4 and cardArt are stored.
     */
    public CardInfo(String id, ArrayList authMethods, String issuerBank, int uid, CardBrand brand, String last4, CardArt cardArt, String bin) {
        // The caller's list is stored by reference, so later changes to it show through
        // authMethods.
        this.id = id;
        this.authMethods = authMethods;
        this.brand = brand;
        this.last4 = last4;
        this.cardArt = cardArt;
    }
}
