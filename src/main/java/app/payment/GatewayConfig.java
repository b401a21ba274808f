package app.payment;

import app.activity.NullChecks;
import app.checks.EnumChecks;
import java.util.ArrayList;
import java.util.List;

public final class GatewayConfig {
    public final List authMethods;
    public final int methodType;
    public final String gateway;
    public final List cardNetworks;
    public final String gatewayMerchantId;

    /**
     * methodType is not a parameter and is always 1; gateway and gatewayMerchantId must be non-null,
     * and both lists are stored as passed.
     */
    public GatewayConfig(ArrayList authMethods, String gateway, ArrayList cardNetworks, String gatewayMerchantId) {
        EnumChecks.checkNotNull(1, "type");
        NullChecks.checkNotNullParameter(gateway, "gateway");
        NullChecks.checkNotNullParameter(gatewayMerchantId, "gatewayMerchantId");
        this.authMethods = authMethods;
        this.methodType = 1;
        this.gateway = gateway;
        this.cardNetworks = cardNetworks;
        this.gatewayMerchantId = gatewayMerchantId;
    }
}
