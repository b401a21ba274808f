package com.facebook.imagepipeline.producers;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The cards shown in a list: a is the selected index, b the cards, c picks the card at an index and
 * d runs the list's action.
 */
public final class s_2 {
    public final int a;
    public final List b;
    public final Function1 c;
    public final Function0 d;

    public s_2(List cards, int selectedIndex, Function1 onSelect, Function0 onAction) {
        this.a = selectedIndex;
        this.b = cards;
        this.c = onSelect;
        this.d = onAction;
    }
}
