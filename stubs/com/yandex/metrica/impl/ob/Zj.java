// Stands in for the mobile-analytics SDK's cell snapshot: the current cell, if any.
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
