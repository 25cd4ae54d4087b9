package app.home.items

/**
 * Card data: string resource ids, a drawable id and a click action.
 */
data class VerticalRectangleVO(val title: Int, val subTitle: Int, val image: Int, val action: String)
