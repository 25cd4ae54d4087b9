/*
 * Per-person item with a debt type, a caution text that is empty by default, and a mutable error
 * flag.
 */
package payment.name

import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.prepay.entity.Person

data class NameVO(
    override val person: Person,
    val paymentType: DebtType,
    val cautionText: String = "",
    var hasError: Boolean = false
) : PersonHolder
