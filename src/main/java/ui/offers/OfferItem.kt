package ui.offers

/** The panel under the fuel list with the offer and promotion rules links. */
object OfferItem
