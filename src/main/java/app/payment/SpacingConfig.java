/*
 * Card-number layout settings: brand, groups, positions, a maximum length and spacer positions,
 * plus shared static defaults built once at class load.
 */
package app.payment;

import app.activity.NullChecks;
import java.util.ArrayList;
import java.util.List;

public final class SpacingConfig {
    public static final SpacingConfig DEFAULT_SPACING;
    public final CardBrand brand;
    public final List groups;
    public final List positions;
    public final int maxLength;
    public final List spacers;

    /**
     * These public lists are mutable, so any change to them alters the shared defaults everywhere.
     */
    public static final ArrayList CARD_GAP_POSITIONS;
    public static final ArrayList DEFAULT_GAP_POSITIONS;

    public SpacingConfig(CardBrand brand, ArrayList groups, ArrayList positions, int maxLength, ArrayList spacers) {
        NullChecks.checkNotNullParameter(spacers, "spacers");
        this.brand = brand;
        this.groups = groups;
        this.positions = positions;
        this.maxLength = maxLength;
        this.spacers = spacers;
    }

    static {
        Integer[] cardGaps = new Integer[2];
        cardGaps[0] = 4;
        cardGaps[1] = 10;
        CARD_GAP_POSITIONS = kotlin.collections.CollectionsKt.arrayListOf(cardGaps);

        Integer[] defaultGaps = new Integer[3];
        defaultGaps[0] = 4;
        defaultGaps[1] = 8;
        defaultGaps[2] = 12;
        // This same list object becomes DEFAULT_SPACING.spacers, so DEFAULT_GAP_POSITIONS and that
        // field share one list.
        ArrayList defaultPos = kotlin.collections.CollectionsKt.arrayListOf(defaultGaps);
        DEFAULT_GAP_POSITIONS = defaultPos;

        ArrayList spacerPositions = kotlin.collections.CollectionsKt.arrayListOf(new Integer[]{12, 13, 14, 15, 16, 17, 18, 19});
        // DEFAULT_SPACING has no brand, empty groups, positions 12 through 19 and maxLength 3; it
        // is built after the lists it uses.
        DEFAULT_SPACING = new SpacingConfig(null, new ArrayList<>(), spacerPositions, 3, defaultPos);
    }
}
