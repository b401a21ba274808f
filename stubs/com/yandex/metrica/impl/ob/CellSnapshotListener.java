// Stands in for the mobile-analytics SDK's listener of cell snapshots.
package com.yandex.metrica.impl.ob;

public interface CellSnapshotListener {
    void onCellSnapshot(CellSnapshot snapshot);
}
