package app.fuel

/** One column of the station, shown by its number. */
data class ColumnItem(val title: String)
