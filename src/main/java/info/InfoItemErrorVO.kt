/*
 * Each read of state turns this link into an InfoItemLoaderVO with the same fields, and
 * InfoItemLoaderVO.link turns it back. Only isLoading is not carried over, so the rebuilt state
 * always starts with isLoading false. The label is the event string, as in the other info item
 * types.
 */
package info

import app.widget.AdListItem
import app.widget.Labeled
import app.widget.PageLink
import app.widget.PageState

data class InfoItemErrorVO(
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
    private val event: String?
) : PageLink,
    AdListItem,
    Labeled {

    /**
     * A new InfoItemLoaderVO is built on every read, so callers get separate instances. Because
     * isLoading is not passed, it takes its default of false.
     */
    override val state: PageState get() {
        return InfoItemLoaderVO(
            url = url,
            background1 = background1,
            background2 = background2,
            image = image,
            imageTopRight = imageTopRight,
            title = title,
            subtitle = subtitle,
            textColor = textColor,
            buttonText = buttonText,
            buttonTextColor = buttonTextColor,
            buttonColor = buttonColor,
            buttonAction = buttonAction,
            action = action,
            event = event
        )
    }

    /**
     * A null event gives a null label.
     */
    override val label: String? get() {
        return event
    }
}
