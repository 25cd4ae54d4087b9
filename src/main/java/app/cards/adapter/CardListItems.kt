package app.cards.adapter

/** The info row the presenter puts at the top of the cards list, shown by InfoErrorViewHolder. */
typealias InfoErrorItem = HeaderItem

/** The add-card row the presenter puts at the end of the cards list, shown by CardActionViewHolder. */
typealias CardActionItem = AddCardItem
