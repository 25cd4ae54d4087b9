/*
 * Reloads taxes either for the current document or, when there is none, for everything, and then
 * rebuilds the presenter's list. United taxes are sorted by document number and take their minimum
 * partial payment from the matching tax. allTaxes keeps only the other taxes, ordered by position.
 * The list is built on the presenter's IO context. After that come analytics, then a rebuild or a
 * search, then offers (only when refreshAll is set), visible documents and widgets.
 */
package ru.syredex.android.taxes.list

import kotlinx.coroutines.withContext
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.entities.TaxUnited
import ru.syredex.android.taxes.list.TaxesListPresenter.TaxItemsBuilder

internal class RefreshTaxesCoroutine(
    private val presenter: TaxesListPresenter,
    private val refreshAll: Boolean,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // A document whose number is blank counts as no document, so it falls back to loading all
        // taxes.
        val document = presenter.currentDocument()?.takeIf { it.number.isNotBlank() }

        val taxes: List<Tax>
        val unitedTaxes: List<TaxUnited>

        with(presenter.model) {
            if (document == null) {
                taxes = getTaxes()
                unitedTaxes = getUnitedTaxes()
            } else {
                taxes = findTaxes(document)
                unitedTaxes = findUnitedTaxes(document)
            }
        }

        presenter.taxes = taxes
        presenter.taxUnited = unitedTaxes
            .sortedWith(UnitedNumberComparator())
            .onEach { unitedTax ->
                unitedTax.minPartialPaymentAmount = presenter.taxes
                    .firstOrNull { tax -> tax.id == unitedTax.id }
                    ?.minPartialPaymentAmount
            }

        presenter.allTaxes = presenter.taxes
            .sortedWith(TaxSumComparator())
            .filterNot { tax -> presenter.taxUnited.any { tax.id == it.id } }

        val builder = TaxItemsBuilder(
            presenter = presenter,
            featureManager = presenter.featureManager,
            chargeTest = PartialPaymentAvailabilityFunction(presenter),
            taxUnited = presenter.taxUnited,
            expanded = presenter.expanded,
            settingsLink = presenter.settingsLink,
            settingsHint = presenter.settingsHint,
            banners = presenter.banners,
            allTaxes = presenter.allTaxes,
        )

        withContext(presenter.ioContext) {
            ApplyTaxesUpdate(presenter, builder).invoke()
        }

        presenter.triggerDocumentAnalytics(
            documentIsEmpty = presenter.items.isEmpty()
        )

        // With a blank query the items are rebuilt and the checked taxes reapplied; otherwise the
        // stored query is run again as a search.
        when (presenter.filterQuery.isBlank()) {
            true -> {
                presenter.triggerRebuildItems()
                presenter.applyCheckedTaxes(presenter.items)
            }

            false -> {
                presenter.triggerSearch(presenter.filterQuery)
            }
        }

        if (refreshAll) {
            presenter.triggerLoadOffers()
        }

        presenter.triggerLoadVisibleDocuments()
        presenter.triggerLoadWidgets()
    }
}
