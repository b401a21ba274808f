/*
 * Groups a row's or screen's views and objects in lettered slots, and which constructor filled
 * them decides what each slot means.
 */
package androidx.appcompat.widget;

/**
 * Holder whose slots depend on the constructor. The card-row constructor keeps the row (c), the
 * centred accessory (b), the top accessory (e), the card image (f), the subtitle (d), the title
 * (g) and the loading shimmer (h). The one-value constructor keeps the bottom tabs' animator (d).
 */
public class SlotHolder {
    /**
     * Both view-holding constructors set type 0, and only the single-int constructor picks another
     * value.
     */
    public final int type;
    /**
     * Slot a is left null by both view-holding constructors.
     */
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;

    /** A holder of the given type whose slots a and b its owner fills. */
    public SlotHolder(int type) {
        // Every slot stays null until the owner assigns it.
        this.type = type;
    }

    public SlotHolder(Object root, Object accessoryCenter, Object accessoryTop, Object image, Object subtitle,
            Object title, Object shimmer) {
        this.type = 0;
        this.c = root;
        this.b = accessoryCenter;
        this.e = accessoryTop;
        this.f = image;
        this.d = subtitle;
        this.g = title;
        this.h = shimmer;
    }

    public SlotHolder(Object animator) {
        this.type = 0;
        this.d = animator;
    }
}
