/*
 * Reloads the presenter's popup whenever the flow emits a document equal to the selected one, and
 * ignores every other document.
 */
package ru.syredex.android.taxes.list

import kotlinx.coroutines.flow.FlowCollector
import ru.syredex.android.common.entities.TaxDocument

internal class CurrentDocumentCollector(
    private val presenter: TaxesListPresenter
) : FlowCollector<TaxDocument> {

    override suspend fun emit(value: TaxDocument) {
        if (value == presenter.selectedDocument) {
            presenter.loadPopup()
        }
    }
}
