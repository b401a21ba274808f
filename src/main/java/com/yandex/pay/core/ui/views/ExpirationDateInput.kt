/*
 * Expiry field with no separator formatting; validate compares month counts since year 00 of the
 * two-digit year.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.util.AttributeSet
import java.util.Calendar
import ru.cloudpayments.sdk.R

/**
 * Expiry field: four digits, MMYY, valid for a month 01 to 12 that is not before the current one.
 */
class ExpirationDateInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardInputView(context, attrs, 4, R.string.expiration_date_hint) {

    override fun validate(): String? {
        val digits = textFieldValue
        val calendar = Calendar.getInstance()
        // Counts months since year 00, with Calendar.MONTH zero-based: two-digit year 30 in
        // January gives 360.
        val now = calendar.get(Calendar.YEAR) % 100 * 12 + calendar.get(Calendar.MONTH)
        if (digits.length == 4) {
            val month = digits.substring(0, 2).toInt()
            val year = digits.substring(2).toInt()
            // With now at 360, input "0130" gives 30*12+0 = 360 and passes, "1229" gives 359 and
            // fails, and month 00 or 13 always fails.
            if (month in 1..12 && year * 12 + month - 1 >= now) return null
        }
        return resources.getString(R.string.expiration_date_error)
    }
}
