/*
 * Casts each element to TaxResponse, takes its tax and drops any tax with id 0L; a null element
 * makes the cast throw.
 */
package ru.syredex.android.prepay

import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.network.response.TaxResponse

private object TaxResponseFilter {
    fun toTaxes(responses: Array<out Any?>): List<Tax> =
        responses.map { (it as TaxResponse).tax }.filter { it.id != 0L }
}
