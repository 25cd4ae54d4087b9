/*
 * Header data that pairs a person with a debt type and caution text, exposed through PersonHolder.
 */
package payment.name

import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.prepay.entity.Person

data class NameHeaderVO(
    override val person: Person,
    val paymentType: DebtType,
    val cautionText: String
) : PersonHolder
