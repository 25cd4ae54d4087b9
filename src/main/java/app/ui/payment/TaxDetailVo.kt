/*
 * Holds the display data for TaxDetailHolder; subtitle is loaded as the icon URL.
 */
package app.ui.payment

import ru.syredex.android.taxes.entities.TaxDetail

class TaxDetailVo(
    val title: String,
    val value: String,
    val subtitle: String?,
    val type: TaxDetail.Type,
    var highlighted: Boolean = false
)
