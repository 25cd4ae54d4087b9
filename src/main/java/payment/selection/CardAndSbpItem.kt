/*
 * Holds only a selection flag for the combined card-and-SBP row, overwritten by
 * onVisibilityChanged; equals and hashCode compare just that flag, so any two instances with the
 * same flag are equal.
 */
package payment.selection

internal class CardAndSbpItem(private var selected: Boolean = false) : VisibilityListener {

    val isSelected: Boolean
        get() = selected

    override fun onVisibilityChanged(selected: Boolean) {
        this.selected = selected
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardAndSbpItem) return false

        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        return selected.hashCode()
    }

    override fun toString(): String {
        return "CardAndSbpVO(isSelected=$selected)"
    }
}
