/*
 * Holds a section header's title, colors and optional tooltip; the defaults give themed text on a
 * transparent background.
 */
package app.offers.holders

import androidx.annotation.ColorRes
import ru.syredex.android.R

internal data class TaxesHeaderVO(
    val title: String,
    @ColorRes val textColor: Int = R.color.onSurface2,
    @ColorRes val backgroundColor: Int = android.R.color.transparent,
    val tooltipText: String? = null,
    val isHighlightInfoIcon: Boolean = false
)
