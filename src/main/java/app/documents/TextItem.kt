/*
 * Title string shown by TextItemViewHolder in a plain title row.
 */
package app.documents

internal class TextItem(val title: String)
