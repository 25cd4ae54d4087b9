package extensions

import android.content.res.Resources
import android.net.Uri
import app.common.isSyredexScheme
import ru.syredex.android.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/** An amount in kopecks as rubles with the ruble label, grouped as UiUtils does: 123456 gives "1 234,56". */
fun Long.formatAmountResources(resources: Resources): String {
    val symbols = DecimalFormatSymbols().apply {
        groupingSeparator = '\u00A0'
        decimalSeparator = ','
    }
    val rubles = DecimalFormat("#,##0.##", symbols).format(BigDecimal(this).divide(BigDecimal(100), 2, RoundingMode.DOWN))
    return resources.getString(R.string.ui_amount_rubles, rubles)
}

/** Whether the link is one of the app's own deep links (syredex scheme). */
fun isRosfinesSchemeString(link: String): Boolean = Uri.parse(link).isSyredexScheme()
