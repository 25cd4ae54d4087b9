/*
 * Declares one read-only Person that each implementing class must supply.
 */
package payment.name

import ru.syredex.android.prepay.entity.Person

interface PersonHolder {

    val person: Person
}
