/*
 * Holds the finished display data of one info widget. Unlike InfoItemLoaderVO, it has a non-null
 * title and action, an amount, and no url, and it is neither a PageLink nor a PageState.
 * InfoItemLoaderVO.toInfoItemVO creates it, and InfoItemViewHolder reads it through the getters.
 */
package info

import app.widget.AdListItem
import app.widget.Labeled

data class InfoItemVO(
    private val background1: Int?,
    private val background2: Int?,
    private val image: String?,
    private val imageTopRight: String?,
    private val title: String,
    private val subtitle: String?,
    private val amount: Long?,
    private val textColor: Int?,
    private val buttonText: String?,
    private val buttonTextColor: Int?,
    private val buttonColor: Int?,
    private val buttonAction: String?,
    private val action: String,
    private val event: String?
) : AdListItem,
    Labeled {

    override val label: String? get() {
        return event
    }

    /**
     * The getters expose the private constructor properties. getTitle and getAction never return
     * null.
     */
    fun getAction(): String = action
    fun getAmount(): Long? = amount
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
    fun getTitle(): String = title
}
