/*
 * Describes one status row: the status text and date, drawable and color resource ids that default
 * to an alert icon in grey on very light blue, and an optional Tax.Status.
 */
package app.ui.payment

import androidx.annotation.ColorRes
import ru.syredex.android.R
import ru.syredex.android.common.entities.Tax

class StatusItem(
    val status: String,
    val date: String,
    val icon: Int = R.drawable.ic_alert_circle_custom,
    @ColorRes val statusColor: Int = R.color.new_grey,
    @ColorRes val iconColor: Int = R.color.steel_grey,
    @ColorRes val background: Int = R.color.very_light_blue,
    val clickedStatus: Tax.Status? = null
) {
    /**
     * Equality requires all seven properties to match, including clickedStatus, which may be null
     * on both sides.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusItem) return false

        return status == other.status &&
            date == other.date &&
            icon == other.icon &&
            statusColor == other.statusColor &&
            iconColor == other.iconColor &&
            background == other.background &&
            clickedStatus == other.clickedStatus
    }

    /**
     * The resource ids are Ints and are added directly rather than through hashCode. A null
     * clickedStatus adds 0, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + icon
        result = 31 * result + statusColor
        result = 31 * result + iconColor
        result = 31 * result + background
        result = 31 * result + (clickedStatus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StatusVO(" +
            "status=$status, " +
            "date=$date, " +
            "icon=$icon, " +
            "statusColor=$statusColor, " +
            "iconColor=$iconColor, " +
            "background=$background, " +
            "clickedStatus=$clickedStatus" +
            ")"
    }
}
