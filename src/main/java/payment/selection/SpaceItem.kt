package payment.selection

/**
 * Keeps a selection flag with no getter, set through onVisibilityChanged and used only by equals,
 * hashCode and toString, so two spacers are equal exactly when their flags match.
 */
internal class SpaceItem(private var selected: Boolean = false) : VisibilityListener {

    override fun onVisibilityChanged(selected: Boolean) {
        this.selected = selected
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpaceItem) return false

        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        return selected.hashCode()
    }

    override fun toString(): String {
        return "SpaceVO(isSelected=$selected)"
    }
}
