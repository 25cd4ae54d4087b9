/*
 * Describes a saved card row by icon resource, title and transaction id, plus a selection flag
 * replaced by onVisibilityChanged; equals checks all four fields and hashCode mixes all four, so a
 * selection change alters both results.
 */
package payment.selection

internal class SavedCardItem(
    val iconResId: Int,
    val title: String,
    val transactionId: Long,
    private var selected: Boolean = false
) : VisibilityListener {

    val isSelected: Boolean
        get() = selected

    override fun onVisibilityChanged(selected: Boolean) {
        this.selected = selected
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SavedCardItem) return false

        if (iconResId != other.iconResId) return false
        if (title != other.title) return false
        if (transactionId != other.transactionId) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from iconResId, then for title, transactionId and selected in turn multiplies the
        // running value by 31 and adds that field's hash, letting Int overflow wrap; selected adds
        // 1231 when true and 1237 when false.
        var result = iconResId
        result = 31 * result + title.hashCode()
        result = 31 * result + transactionId.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "SavedCardVO(iconResId=$iconResId, title=$title, transactionId=$transactionId, isSelected=$selected)"
    }
}
