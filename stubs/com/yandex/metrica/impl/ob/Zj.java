// Stands in for the mobile-analytics SDK's network snapshot: the cell the device is on, if any.
package com.yandex.metrica.impl.ob;

public class Zj {
    private final uj cell;

    public Zj(uj cell) {
        this.cell = cell;
    }

    public uj b() {
        return cell;
    }
}
