/*
 * Wraps a Bank with a selection flag that has no default and must be given on construction;
 * onVisibilityChanged replaces it, and equality and hash depend on the bank, through Bank's own
 * methods, and on the flag.
 */
package payment.selection

import ru.syredex.android.common.network.response.Bank

internal class SavedSbpItem(
    val bank: Bank,
    private var selected: Boolean
) : VisibilityListener {

    val isSelected: Boolean
        get() = selected

    override fun onVisibilityChanged(selected: Boolean) {
        this.selected = selected
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SavedSbpItem) return false

        if (bank != other.bank) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        // For a bank hashing to h, the result is 31*h+1231 when selected and 31*h+1237 when not.
        var result = bank.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "SavedSbpVO(bank=$bank, isSelected=$selected)"
    }
}
