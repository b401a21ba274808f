package app.payment;

import app.model.ModelCompanion;
import app.model.SelectableItem;
import java.util.ArrayList;
import java.util.List;

public final class CardInfo implements SelectableItem {
    public static final ModelCompanion parser = new ModelCompanion(19);
    public final String number;
    public final List networks;
    public final CardBrand brand;
    public final String holderName;
    public final HeaderMap expiry;

    /**
     * The holderName field is filled from s1; only number, arrayList, brand, s1 and expiry are
     * stored.
     */
    public CardInfo(String number, ArrayList arrayList, String holderName, int i, CardBrand brand, String s1, HeaderMap expiry, String s2) {
        this.number = number;
        this.networks = arrayList;
        this.brand = brand;
        this.holderName = s1;
        this.expiry = expiry;
    }
}
