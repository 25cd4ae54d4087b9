package app.cards

/** The separator card of the fines list; DividerHolder shows it and binds nothing. */
object DividerItem

/** The empty-state card of the fines list; PlaceholderViewHolder shows it and binds nothing. */
object PlaceholderViewItem
