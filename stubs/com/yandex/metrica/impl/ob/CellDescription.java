// Stands in for the mobile-analytics SDK's cell description.
package com.yandex.metrica.impl.ob;

public class CellDescription {
    private final String networkType;
    private final String operatorName;
    private final Integer operatorId;
    private final Integer countryCode;
    private final Integer cellId;
    private final Integer lac;
    private final Integer signalStrength;

    public CellDescription(String networkType, String operatorName, Integer operatorId, Integer countryCode, Integer cellId,
            Integer lac, Integer signalStrength) {
        this.networkType = networkType;
        this.operatorName = operatorName;
        this.operatorId = operatorId;
        this.countryCode = countryCode;
        this.cellId = cellId;
        this.lac = lac;
        this.signalStrength = signalStrength;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public Integer getOperatorId() {
        return operatorId;
    }

    public Integer getCountryCode() {
        return countryCode;
    }

    public Integer getCellId() {
        return cellId;
    }

    public Integer getLac() {
        return lac;
    }

    public Integer getSignalStrength() {
        return signalStrength;
    }
}
