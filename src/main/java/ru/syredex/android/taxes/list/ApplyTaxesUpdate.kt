/*
 * Builds the presenter's full item list from the tax groups that a TaxItemsBuilder produces, and
 * stores it as both items and filteredItems. The empty state is worked out once from the not-paid
 * count and always goes to buildItems. It goes to the grouped paid items only when buildItems
 * returned nothing. It goes to the not-paid group only when that is also true and there are no
 * custom groups.
 */
package ru.syredex.android.taxes.list

import ru.syredex.android.taxes.list.TaxesListPresenter.TaxGroup.InProgress
import ru.syredex.android.taxes.list.TaxesListPresenter.TaxGroup.NotPaid
import ru.syredex.android.taxes.list.TaxesListPresenter.TaxGroup.PaidAndClosed
import ru.syredex.android.taxes.list.TaxesListPresenter.TaxGroup.PaidPartially
import ru.syredex.android.taxes.list.TaxesListPresenter.TaxItemsBuilder

internal class ApplyTaxesUpdate(
    private val presenter: TaxesListPresenter,
    private val builder: TaxItemsBuilder,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val emptyState = presenter.getEmptyState(
            notPaidCount = presenter.countNotPaid(presenter.taxes),
        )

        val partialPaymentItems = builder.getItemsForGroup(PaidPartially)
        val firstItems = builder.buildItems(emptyState = emptyState)

        val paidUnitedItems = builder
            .getGroupedItems(emptyState = if (firstItems.isEmpty()) emptyState else null)
            .toList()

        val notPaidItems = builder.getItemsForGroup(
            group = NotPaid,
            emptyState = if (firstItems.isEmpty() && builder.getCustomGroups().isEmpty()) emptyState else null
        ).ifEmpty { emptyList() }

        val inProgressItems = builder.getItemsForGroup(InProgress)
        val closedItems = builder.getItemsForGroup(PaidAndClosed)

        // A section header is added only in front of a non-empty group
        fun <T> List<T>.appendSection(section: List<T>, items: List<T>): List<T> {
            // A header goes in only before a non-empty group: with header [H], items [] leaves the
            // list unchanged, while items [a, b] adds [H, a, b].
            return this + (if (items.isNotEmpty()) section + items else items)
        }

        // Section one and the first items always lead, whatever the groups hold. The section two
        // header is used twice, before the grouped paid items and before the not-paid items.
        presenter.items = (builder.getSectionOne() + firstItems)
            .appendSection(builder.getSectionTwo(), paidUnitedItems)
            .appendSection(builder.getSectionFour(), partialPaymentItems)
            .appendSection(builder.getSectionTwo(), notPaidItems)
            .appendSection(builder.getSectionFive(), inProgressItems)
            .appendSection(builder.getSectionThree(), closedItems)

        // The filtered list starts out as the whole list and refers to the same list object.
        presenter.filteredItems = presenter.items
    }
}
