package list.items

/** The "add" tile that ends a photo list; ClickableItemViewHolder reports its click. */
class ClickItem
