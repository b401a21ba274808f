package app.payment;

import app.activity.NullChecks;
import app.checks.EnumChecks;
import java.util.ArrayList;
import java.util.List;

public final class GatewayConfig {
    public final List allowedNetworks;
    public final int type;
    public final String gateway;
    public final List supportedCards;
    public final String gatewayMerchantId;

    /**
     * type is not a parameter and is always 1; gateway and gatewayMerchantId must be non-null, and
     * both card lists are stored as passed.
     */
    public GatewayConfig(ArrayList allowedNetworks, String gateway, ArrayList supportedCards, String gatewayMerchantId) {
        EnumChecks.checkNotNull(1, "type");
        NullChecks.checkNotNullParameter(gateway, "gateway");
        NullChecks.checkNotNullParameter(gatewayMerchantId, "gatewayMerchantId");
        this.allowedNetworks = allowedNetworks;
        this.type = 1;
        this.gateway = gateway;
        this.supportedCards = supportedCards;
        this.gatewayMerchantId = gatewayMerchantId;
    }
}
