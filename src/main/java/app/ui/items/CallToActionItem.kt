package app.ui.items

/**
 * A call-to-action row of the payment result screens: a picture, a title and a subtitle. A click
 * opens link and reports eventName.
 */
data class CallToActionItem(
    val eventName: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val link: String
)
