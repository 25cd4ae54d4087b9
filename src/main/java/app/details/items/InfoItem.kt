/*
 * Describes one row of an info list: its key, title, optional date shown as the value text, event,
 * icon, optional url, colours and highlight state. highlighted and itemId are mutable. When a
 * colour is null, InfoItemHolder falls back to its own default colour.
 */
package app.details.items

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ru.syredex.android.R
import ru.syredex.android.fines.details.info.InfoPresenter

class InfoItem(
        val key: InfoPresenter.InfoType,
        val titleRes: Int,
        val date: String?,
        val event: Int,
        @DrawableRes
        val iconRes: Int = R.drawable.ic_rf_swipe_right_24_dp,
        @ColorRes
        val iconTint: Int = R.color.green,
        val url: String? = null,
        var highlighted: Boolean = true,
        var itemId: Long = 0L,
        @ColorRes
        val textColor: Int? = null,
        @ColorRes
        val valueColor: Int? = null,
        @ColorRes
        val backgroundColor: Int? = null,
        /** Set by InfoItemFactory for rows followed by another step of the same status list. */
        val hasDivider: Boolean = false
)
