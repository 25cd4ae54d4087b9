package app.common

import android.content.Context
import app.format.AmountFormatter
import app.format.AndroidResourceProvider

/** An amount in kopecks as the screens show it, with the currency sign. */
fun formatAmount(kopecks: Long, context: Context): String =
    AndroidResourceProvider(context).toAmount(kopecks, false)

fun Long.formatAmount(context: Context): String = formatAmount(this, context)

fun Long.formatAmountWithProvider(provider: AmountFormatter): String = provider.toAmount(this, false)
