package app.documents

/**
 * Gap between groups of the documents list, drawn by PlaceholderViewHolder.
 */
class PlaceholderItem
