/*
 * Implements AmountFormatter on top of an Android Context, turning string and plurals resource ids
 * plus arguments into text. toAmount passes this object to UiUtils, so amount formatting reuses
 * these lookups.
 */
package app.format

import android.content.Context
import app.common.UiUtils

class AndroidResourceProvider(private val context: Context) : AmountFormatter {

    override fun formatPair(controlPhrase: Int, accrual: Any?, balance: Any?): String =
        context.getString(controlPhrase, accrual, balance)

    override fun formatSingle(controlPhrase: Int, value: Any?): String =
        context.getString(controlPhrase, value)

    override fun formatParts(id: Int, day: Any?, hours: Any?, minutes: Any?): String =
        context.getString(id, day, hours, minutes)

    override fun getString(id: Int): String = context.getString(id)

    /**
     * count picks the plural form, and formatArgs is passed as the single format argument.
     */
    override fun formatIndexed(id: Int, count: Int, formatArgs: Any): String =
        context.resources.getQuantityString(id, count, formatArgs)

    override fun toAmount(kopecs: Long, roundRubles: Boolean): String =
        UiUtils.formatAmountWithProvider(kopecs, this, roundRubles)
}
