package ui.offers

/** A fuel of the station: its short id (e.g. a grade), the type it belongs to, and its price. */
data class FuelTypeItem(val id: String, val name: String, val price: String)
