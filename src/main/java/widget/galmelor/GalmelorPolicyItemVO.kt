/*
 * Immutable row model for the policy widget in an ad list, holding texts, plates, icon flags, a
 * colour string and event strings for the view holder.
 */
package widget.galmelor

import app.widget.AdListItem
import app.widget.Labeled
import ru.syredex.android.feed.widget.base.WidgetText
import ru.syredex.android.feed.widget.galmelor.GalmelorPolicyItemWidget

data class GalmelorPolicyItemVO(
        val title: WidgetText?,
        val secondTitle: WidgetText?,
        val imageTopLeft: String?,
        val plates: List<GalmelorPolicyItemWidget.Plate>?,
        val backgroundColor: String?,
        val isShowSettingsIcon: Boolean?,
        val isShowCloseWidgetIcon: Boolean?,
        val isShowAddCarPolicyIcon: Boolean?,
        val eventCloseWidgetClicked: String?,
        val eventWidgetShown: String?,
        val event: String?
) : AdListItem, Labeled {
    /**
     * The label is the same value as event, so it is null whenever event is null.
     */
    override val label: String? get() = event
}
