package app.cards.adapter

/** The row at the end of the saved cards list that starts adding a card. */
object AddCardItem
