package ru.syredex.android.taxes.list

/**
 * Defers filtering by a fixed group until invoked. The result of filterItems is passed through
 * unchanged.
 */
internal class LoadTaxesByGroup(
    private val presenter: TaxesListPresenter,
    private val group: String,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return presenter.filterItems(group)
    }
}
