/*
 * Checks that a payment sheet built by PaymentHub serialises into the expected request JSON and
 * that the validate request wraps it. The json helper turns the Body, ListValue, StringValue and
 * LongValue tree into compact JSON text in field insertion order, so a whole payload compares as
 * one string.
 */
package app.pay

import androidx.fragment.app.UncheckedFailure
import app.payment.CurrencyCode
import app.payment.Region
import app.payment.ValidateSheetRequest
import app.payment.request.AuthMethod
import app.payment.request.CardNetwork
import app.payment.request.CountryCodeRequest
import app.payment.request.CurrencyCodeRequest
import app.payment.request.ItemRequest
import app.payment.request.MerchantDetails
import app.payment.request.OrderRequest
import app.payment.request.PaymentMethodRequest
import app.payment.request.QuantityRequest
import net.norsarix.Body
import net.norsarix.ListValue
import net.norsarix.LongValue
import net.norsarix.StringValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class PaymentSheetJsonTest {
    /**
     * Any other node type throws, so the comparison only ever covers these four kinds.
     */
    private fun json(value: Any?): String = when (value) {
        is Body -> value.fields.entries.joinToString(",", "{", "}") { "\"${it.key}\":${json(it.value)}" }
        is ListValue -> value.values.joinToString(",", "[", "]") { json(it) }
        is StringValue -> "\"${value.value}\""
        is LongValue -> value.value.toString()
        else -> throw IllegalArgumentException("Not a JSON value: $value")
    }

    /**
     * Builds a sheet with a fixed country, currency, order and a single card payment method; only
     * the item list varies, and null means no items.
     */
    private fun sheet(items: List<ItemRequest>?) = PaymentHub(
        CountryCodeRequest(Region.RU),
        CurrencyCodeRequest(CurrencyCode.RUB),
        OrderRequest("order-1", "Total", "100.00", items),
        listOf(PaymentMethodRequest(1, listOf(AuthMethod.CLOUD_TOKEN), listOf(CardNetwork.MIR, CardNetwork.VISA), "gw", "gm-1")),
    ).buildPaymentData()

    @Test
    fun paymentSheetRequestBecomesTheValidationJson() {
        // Item type 0 adds no type key and carries a quantity, while type 4 maps to PROMOCODE with
        // no quantity.
        val items = listOf(
            ItemRequest("Mat", "90.00", 0, QuantityRequest(2, "pcs")),
            ItemRequest("Promo", "10.00", 4, null),
        )
        val merchant = MerchantDetails("m-1", "Studio", "https://studio.example")

        // The merchant object holds id and name only; the origin goes to the validate request
        // instead.
        assertEquals(
            "{\"country_code\":\"RU\",\"currency_code\":\"RUB\",\"merchant\":{\"id\":\"m-1\",\"name\":\"Studio\"}," +
                "\"order\":{\"id\":\"order-1\",\"total\":{\"label\":\"Total\",\"amount\":\"100.00\"},\"items\":[" +
                "{\"label\":\"Mat\",\"amount\":\"90.00\",\"quantity\":{\"count\":\"2\",\"label\":\"pcs\"}}," +
                "{\"label\":\"Promo\",\"amount\":\"10.00\",\"type\":\"PROMOCODE\"}]}," +
                "\"payment_methods\":[{\"allowed_auth_methods\":[\"CLOUD_TOKEN\"],\"type\":\"CARD\",\"gateway\":\"gw\"," +
                "\"allowed_card_networks\":[\"MIR\",\"VISA\"],\"gateway_merchant_id\":\"gm-1\"}],\"version\":2}",
            json(sheet(items).toGooglePayJson(merchant)),
        )
        // With null items, the order keeps only id and total and drops the items key.
        val order = sheet(null).toGooglePayJson(merchant).fields["order"] as Body
        assertEquals(listOf("id", "total"), order.fields.keys.toList())

        val validate = ValidateSheetRequest(merchant, sheet(items))
        assertEquals("api/mobile/v1/validate", validate.url())
        // The validate body pairs the merchant origin with the same sheet JSON as the direct
        // conversion.
        assertEquals(2, validate.method())
        assertEquals("\"https://studio.example\"", json(validate.body().fields["merchant_origin"]))
        assertEquals(json(sheet(items).toGooglePayJson(merchant)), json(validate.body().fields["sheet"]))
    }

    @Test
    fun unknownItemTypeIsRejected() {
        // Item type 5 has no mapping, so building the sheet fails with UncheckedFailure.
        assertThrows(UncheckedFailure::class.java) { sheet(listOf(ItemRequest("Odd", "1.00", 5, null))) }
    }
}
