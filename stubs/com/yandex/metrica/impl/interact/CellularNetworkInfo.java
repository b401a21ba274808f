// Stands in for the mobile-analytics SDK's CellularNetworkInfo: the last cell description, as "key=value&..." in a.
package com.yandex.metrica.impl.interact;

public class CellularNetworkInfo {
    public String a;
}
