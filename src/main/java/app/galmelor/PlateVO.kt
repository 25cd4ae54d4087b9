/*
 * Pairs a plate widget with its selection state as a list item.
 */
package app.galmelor

import app.widget.AdListItem
import ru.syredex.android.feed.widget.galmelor.GalmelorPolicyItemWidget

data class PlateVO(
    val plate: GalmelorPolicyItemWidget.Plate,
    val isSelected: Boolean = false
) : AdListItem
