/*
 * Hands every emitted tax list to the presenter's applyBanners and does nothing else.
 */
package ru.syredex.android.taxes.list

import kotlinx.coroutines.flow.FlowCollector
import ru.syredex.android.common.entities.Tax

internal class TaxGroupCollector(
    private val presenter: TaxesListPresenter
) : FlowCollector<List<Tax>> {

    override suspend fun emit(value: List<Tax>) {
        presenter.applyBanners(value)
    }
}
