package app.cards.adapter

/** The info row at the top of the saved cards list. */
object HeaderItem
