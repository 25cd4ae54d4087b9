/*
 * Holds the content and styling of one banner: texts, optional colors, a background image with a
 * multiply flag, and the action strings for the banner and its two buttons. It is an ad list item
 * whose label is its event name. Equality and hashing cover every constructor property but not the
 * mutable rendered flag, so two items that differ only in rendered compare equal and hash alike.
 */
package banner

import app.widget.AdListItem
import app.widget.Labeled

class BannerItem(
    val background1: Int?,
    val background2: Int?,
    val title: String,
    val subtitle: String?,
    val textColor: Int?,
    val closeColor: Int?,
    val mainButtonText: String?,
    val mainButtonTextColor: Int?,
    val mainButtonColor: Int?,
    val secondaryButtonText: String?,
    val secondaryButtonTextColor: Int?,
    val secondaryButtonColor: Int?,
    val eridText: String?,
    val eridTextColor: Int?,
    val backgroundImage: String?,
    val backgroundMultiply: Boolean?,
    val mainButtonAction: String?,
    val secondaryButtonAction: String?,
    val action: String,
    val event: String?
) : AdListItem,
    Labeled {
    /**
     * The label is exactly the event value, so it is null whenever event is null.
     */
    override val label: String? get() = event

    /**
     * Mutable and left out of equals, hashCode and toString. BannerViewHolder2 reads it to choose
     * between suffixed event names with empty params and the plain event name with a label map.
     */
    var rendered = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerItem) return false

        // Nullable properties compare with Kotlin ==, so two nulls match and a null never matches
        // a value. The checks follow constructor order and cover the same properties that hashCode
        // folds in.
        return background1 == other.background1 &&
                background2 == other.background2 &&
                title == other.title &&
                subtitle == other.subtitle &&
                textColor == other.textColor &&
                closeColor == other.closeColor &&
                mainButtonText == other.mainButtonText &&
                mainButtonTextColor == other.mainButtonTextColor &&
                mainButtonColor == other.mainButtonColor &&
                secondaryButtonText == other.secondaryButtonText &&
                secondaryButtonTextColor == other.secondaryButtonTextColor &&
                secondaryButtonColor == other.secondaryButtonColor &&
                eridText == other.eridText &&
                eridTextColor == other.eridTextColor &&
                backgroundImage == other.backgroundImage &&
                backgroundMultiply == other.backgroundMultiply &&
                mainButtonAction == other.mainButtonAction &&
                secondaryButtonAction == other.secondaryButtonAction &&
                action == other.action &&
                event == other.event
    }

    /**
     * Folds every constructor property into the result with multiplier 31, in the same order
     * equals checks them, so equal items hash equal. Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        // Nulls contribute 0. title and action are non-null, so they call hashCode directly.
        fun Any?.hashOrZero(): Int = this?.hashCode() ?: 0

        var result = background1.hashOrZero()
        // With background1 = 1 and background2 = 2, the result after this step is 31 * 1 + 2 = 33,
        // since an Int hashes to itself.
        result = 31 * result + background2.hashOrZero()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashOrZero()
        result = 31 * result + textColor.hashOrZero()
        result = 31 * result + closeColor.hashOrZero()
        result = 31 * result + mainButtonText.hashOrZero()
        result = 31 * result + mainButtonTextColor.hashOrZero()
        result = 31 * result + mainButtonColor.hashOrZero()
        result = 31 * result + secondaryButtonText.hashOrZero()
        result = 31 * result + secondaryButtonTextColor.hashOrZero()
        result = 31 * result + secondaryButtonColor.hashOrZero()
        result = 31 * result + eridText.hashOrZero()
        result = 31 * result + eridTextColor.hashOrZero()
        result = 31 * result + backgroundImage.hashOrZero()
        result = 31 * result + backgroundMultiply.hashOrZero()
        result = 31 * result + mainButtonAction.hashOrZero()
        result = 31 * result + secondaryButtonAction.hashOrZero()
        result = 31 * result + action.hashCode()
        result = 31 * result + event.hashOrZero()
        return result
    }

    /**
     * Lists every constructor property in order but leaves out rendered.
     */
    override fun toString() =
        "BannerItemVO(background1=$background1" +
                ", background2=$background2" +
                ", title=$title" +
                ", subtitle=$subtitle" +
                ", textColor=$textColor" +
                ", closeColor=$closeColor" +
                ", mainButtonText=$mainButtonText" +
                ", mainButtonTextColor=$mainButtonTextColor" +
                ", mainButtonColor=$mainButtonColor" +
                ", secondaryButtonText=$secondaryButtonText" +
                ", secondaryButtonTextColor=$secondaryButtonTextColor" +
                ", secondaryButtonColor=$secondaryButtonColor" +
                ", eridText=$eridText" +
                ", eridTextColor=$eridTextColor" +
                ", backgroundImage=$backgroundImage" +
                ", isBackgroundMultiply=$backgroundMultiply" +
                ", mainButtonAction=$mainButtonAction" +
                ", secondaryButtonAction=$secondaryButtonAction" +
                ", action=$action" +
                ", event=$event)"
}
