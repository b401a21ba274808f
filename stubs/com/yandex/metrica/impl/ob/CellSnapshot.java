// Stands in for the mobile-analytics SDK's cell snapshot: the current cell, if any.
package com.yandex.metrica.impl.ob;

public class CellSnapshot {
    private final CellDescription cell;

    public CellSnapshot(CellDescription cell) {
        this.cell = cell;
    }

    public CellDescription getCell() {
        return cell;
    }
}
