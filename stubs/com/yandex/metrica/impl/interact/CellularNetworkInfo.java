// Stands in for the mobile-analytics SDK's CellularNetworkInfo: the cell description as a query string.
package com.yandex.metrica.impl.interact;

public class CellularNetworkInfo {
    public String cellInfo;
}
