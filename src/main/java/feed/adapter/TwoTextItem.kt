package feed.adapter

/** A row of two texts, such as a fuel's name above its price. */
data class TwoTextItem(val title: String, val subtitle: String)
