package extensions

import android.content.res.Resources
import android.net.Uri
import app.common.formatAmountResources
import app.common.isSyredexScheme
import ru.syredex.android.R

/** An amount in kopecks as rubles with the ruble label, grouped as app.common formats it: 123456 gives "1 234,56 ₽". */
fun Long.formatAmountResources(resources: Resources): String =
    resources.getString(R.string.ui_amount_rubles, formatAmountResources(this, resources))

/** Whether the link is one of the app's own deep links (syredex scheme). */
fun isRosfinesSchemeString(link: String): Boolean = Uri.parse(link).isSyredexScheme()
