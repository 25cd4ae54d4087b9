package app.common

import android.content.res.Resources
import app.format.AmountFormatter
import ru.syredex.android.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

private val RU_LOCALE = Locale("ru", "RU")

/**
 * A Russian number format: comma as the decimal separator, a non-breaking space between thousands
 * when grouping is on, and at most fractionDigits digits after the comma (trailing zeros dropped).
 */
fun createRuNumberFormat(grouping: Boolean, fractionDigits: Int): NumberFormat =
    DecimalFormat("#,##0.#", DecimalFormatSymbols(RU_LOCALE).apply {
        groupingSeparator = '\u00A0'
        decimalSeparator = ','
    }).apply {
        isGroupingUsed = grouping
        maximumFractionDigits = fractionDigits
        roundingMode = RoundingMode.DOWN
    }

private fun kopecksAsRubles(kopecks: Long): BigDecimal =
    BigDecimal(kopecks).divide(BigDecimal(100), 2, RoundingMode.DOWN)

/** Kopecks as rubles with the ruble sign, joined by a non-breaking space so it stays on one line. */
fun formatAmountSingleLineString(kopecks: Long, provider: AmountFormatter, format: NumberFormat): String =
    provider.formatSingle(R.string.ui_amount_rubles, format.format(kopecksAsRubles(kopecks)))

fun Long.formatAmountString(provider: AmountFormatter, format: NumberFormat): String =
    formatAmountSingleLineString(this, provider, format)

/**
 * Kopecks as a ruble number without the sign, e.g. 123456 gives "1 234,56"; the callers' strings
 * add the sign.
 */
fun formatAmountResources(kopecks: Long, resources: Resources): String =
    createRuNumberFormat(true, 2).format(kopecksAsRubles(kopecks))

@JvmName("formatKopecksResources")
fun Long.formatAmountResources(resources: Resources): String = formatAmountResources(this, resources)
