/*
 * Selection state for one debt type; only the type and visibility stay fixed after construction,
 * and the checked flag starts false.
 */
package payment.name

import ru.syredex.android.common.entities.DebtType

class SelectionState(
    val type: DebtType,
    var selectedIndex: Int,
    var itemCount: Int,
    var timestamp: Long,
    val visible: Boolean,
    var focused: Boolean = false
) {
    var checked = false
}
