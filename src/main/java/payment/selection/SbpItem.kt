package payment.selection

/**
 * Holds the selection state of the SBP option, overwritten by onVisibilityChanged; equals and
 * hashCode consider only that flag, so equality between two instances can change after either is
 * updated.
 */
internal class SbpItem(private var selected: Boolean = false) : VisibilityListener {

    val isSelected: Boolean
        get() = selected

    override fun onVisibilityChanged(selected: Boolean) {
        this.selected = selected
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SbpItem) return false

        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        return selected.hashCode()
    }

    override fun toString(): String {
        return "SbpVO(isSelected=$selected)"
    }
}
