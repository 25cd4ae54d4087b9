package gasstation.filter

/** A section title of the filter list, such as the brands or fuel types header. */
data class SelectableItem(val title: String, val id: String = title)
