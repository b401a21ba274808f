/*
 * An immutable holder of four public fields, filled in a single constructor; the card list is held
 * by reference.
 */
package com.facebook.imagepipeline.producers;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The cards shown in a list: the selected index, the cards, what picks the card at an index and
 * what runs the list's action.
 */
public final class CardSelection {
    public final int selectedIndex;
    public final List cards;
    public final Function1 onSelect;
    public final Function0 onAction;

    /**
     * The parameters come cards first and index second, the reverse of the field order.
     */
    public CardSelection(List cards, int selectedIndex, Function1 onSelect, Function0 onAction) {
        this.selectedIndex = selectedIndex;
        this.cards = cards;
        this.onSelect = onSelect;
        this.onAction = onAction;
    }
}
