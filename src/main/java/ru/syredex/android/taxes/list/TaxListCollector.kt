/*
 * Passes every emitted tax list to the presenter's checkTaxStatus and keeps no state of its own.
 */
package ru.syredex.android.taxes.list

import kotlinx.coroutines.flow.FlowCollector
import ru.syredex.android.common.entities.Tax

internal class TaxListCollector(
    private val presenter: TaxesListPresenter
) : FlowCollector<List<Tax>> {

    override suspend fun emit(value: List<Tax>) {
        presenter.checkTaxStatus(value)
    }
}
