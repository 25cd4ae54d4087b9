package app.cards

/** Row data for AddingHintViewHolder: count of documents already added (0 shows the add hint). */
data class AddingHintItem(val count: Int)
