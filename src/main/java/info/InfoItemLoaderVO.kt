/*
 * Holds one info widget's data while its content may still be missing: every display field is
 * nullable, and isLoading is a mutable flag. It is the PageState paired with InfoItemErrorVO, and
 * link converts it back to that type field for field. InfoItemLoaderViewHolder reads the private
 * fields through the get methods. toInfoItemVO builds the finished InfoItemVO that
 * InfoItemViewHolder shows.
 */
package info

import app.widget.AdListItem
import app.widget.Labeled
import app.widget.PageLink
import app.widget.PageState

data class InfoItemLoaderVO(
    override val url: String,
    private val background1: Int?,
    private val background2: Int?,
    private val image: String?,
    private val imageTopRight: String?,
    private val title: String?,
    private val subtitle: String?,
    private val textColor: Int?,
    private val buttonText: String?,
    private val buttonTextColor: Int?,
    private val buttonColor: Int?,
    private val buttonAction: String?,
    private val action: String?,
    override var isLoading: Boolean = false,
    private val event: String?
) : PageState,
    AdListItem,
    Labeled {

    /**
     * Arguments are passed by position, so their order must match InfoItemErrorVO's constructor.
     * Swapping two parameters of the same type there, such as two String? fields, would still
     * compile but mix up the values.
     */
    override val link: PageLink get() {
        return InfoItemErrorVO(
            url,
            background1,
            background2,
            image,
            imageTopRight,
            title,
            subtitle,
            textColor,
            buttonText,
            buttonTextColor,
            buttonColor,
            buttonAction,
            action,
            event
        )
    }

    override val label: String? get() {
        return event
    }

    /**
     * The properties are private, so these getters are the only way for view holders to read them.
     */
    fun getAction(): String? = action
    fun getBackground1(): Int? = background1
    fun getBackground2(): Int? = background2
    fun getButtonAction(): String? = buttonAction
    fun getButtonColor(): Int? = buttonColor
    fun getButtonText(): String? = buttonText
    fun getButtonTextColor(): Int? = buttonTextColor
    fun getImage(): String? = image
    fun getImageTopRight(): String? = imageTopRight
    fun getSubtitle(): String? = subtitle
    fun getTextColor(): Int? = textColor
    fun getTitle(): String? = title

    /**
     * The subtitle argument replaces the stored subtitle, which is ignored, and amount comes only
     * from the caller. A null title or action becomes an empty string. For example, title null and
     * action null give title "" and action "".
     */
    fun toInfoItemVO(subtitle: String?, amount: Long?): InfoItemVO {
        return InfoItemVO(
            background1 = background1,
            background2 = background2,
            image = image,
            imageTopRight = imageTopRight,
            title = title ?: "",
            subtitle = subtitle,
            amount = amount,
            textColor = textColor,
            buttonText = buttonText,
            buttonTextColor = buttonTextColor,
            buttonColor = buttonColor,
            buttonAction = buttonAction,
            action = action ?: "",
            event = event
        )
    }
}
