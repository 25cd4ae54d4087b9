/*
 * Turns the FiltersManager filter stream into selectable brand and fuel items for a FiltersView,
 * and writes toggles back to the manager. After the first view attach it subscribes on the main
 * thread. Each emission becomes selectedFilter, and also sourceFilter unless a local toggle is
 * pending, so the offered options stay complete while the selection narrows. restoreState takes a
 * tapped item and either toggles its value through saveFilter or, for the header, opens the
 * filters.
 */
package ru.syredex.android.carbox.meldetro.map

import android.os.Bundle
import galridex.FiltersView
import galridex.StateRestorer
import app.format.AmountFormatter
import gasstation.FiltersManager
import app.filter.FilterType
import app.filter.GasStationFilter
import app.common.observeOnMainThread
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.entity.filters.Filter
import ru.syredex.android.common.mvp.BasePresenter

class GasStationsFilterPresenter(
    private val filtersManager: FiltersManager,
    private val stringProvider: AmountFormatter
) : BasePresenter<FiltersView>(),
    AmountFormatter by stringProvider,
    StateRestorer {

    /**
     * Release asks the view to open filters, as tapping the header item does.
     */
    override fun release() {
        viewState.openFilters()
    }

    override fun isReady(): Boolean {
        return sourceFilter.isEmpty
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeToFilters()
    }

    // Set while a toggle made here is being applied, so the next update keeps the full source filter
    private var pending = false
    /**
     * Full set of options offered to the user; replaced only by emissions that arrive while no
     * toggle is pending.
     */
    private var sourceFilter: Filter = Filter()
    private var selectedFilter: Filter = Filter()

    /**
     * Builds the new selection from selectedFilter and saves it; the manager's next emission
     * brings it back through the subscription.
     */
    private fun toggleFilterValue(value: String, filterType: FilterType, enable: Boolean) {
        pending = true
        filtersManager.saveFilter(
            filter = selectedFilter.let { filter ->
                when(filterType) {
                    FilterType.BRAND -> {
                        val newValues =
                            if(enable)
                                // Enabling adds only sourceFilter entries equal to the value, so a
                                // value absent from the offered options adds nothing.
                                filter.brands + sourceFilter.brands.filter {
                                    it == value
                                }
                            else
                                filter.brands.filter {
                                    it != value
                                }
                        filter.copy(brands = newValues)
                    }
                    FilterType.FUEL -> {
                        val newValues =
                            if(enable)
                                // Fuels are matched by name, the same string buildItemList uses as
                                // the item id.
                                filter.typesOfFuel + sourceFilter.typesOfFuel.filter {
                                    it.name == value
                                }
                            else
                                filter.typesOfFuel.filter {
                                    it.name != value
                                }
                        filter.copy(typesOfFuel = newValues)
                    }
                }
            }
        )
    }

    private fun buildItemList(activeFilter: Filter): List<GasStationFilter> {
        val brandList = sourceFilter.brands.map { brand ->
            GasStationFilter(
                id = brand,
                filterType = FilterType.BRAND,
                isFilterSelected = activeFilter.brands.contains(brand),
                name = brand,
                counter = null
            )
        }
        val fuelList = sourceFilter.typesOfFuel.map { fuel ->
            GasStationFilter(
                id = fuel.name,
                filterType = FilterType.FUEL,
                isFilterSelected = activeFilter.typesOfFuel.contains(fuel),
                name = fuel.name,
                counter = null
            )
        }

        // Items built here always have a non-null isFilterSelected, so this counts the selected
        // ones; 2 brands and 1 fuel selected give 3.
        val activeFiltersCount =
            brandList.count { it.isFilterSelected == true } +
                fuelList.count { it.isFilterSelected == true }

        // No header and no items are shown when nothing is selected and there are no options.
        if(activeFiltersCount == 0 && sourceFilter.isEmpty) {
            return emptyList()
        }

        // Header item showing the number of active filters, followed by the brand and fuel items
        return listOf(
            GasStationFilter(
                id = null,
                filterType = null,
                isFilterSelected = null,
                name = getString(R.string.fuel_type_title_in_filters_dialog),
                counter = activeFiltersCount
            )
        ) + brandList + fuelList
    }

    private fun subscribeToFilters() {
        filtersManager
            .observeFilters()
            .observeOnMainThread()
            .subscribe { filter ->
                selectedFilter = filter
                if(!pending) {
                    sourceFilter = filter
                }
                // Cleared after every emission, so only the first update after a toggle leaves
                // sourceFilter unchanged.
                pending = false
                viewState.setFilters(buildItemList(filter))
            }
            .manageDisposable()
    }

    override fun restoreState(item: Any, args: Bundle) {
        if(item is GasStationFilter) {
            if(
                item.id != null &&
                item.filterType != null &&
                item.isFilterSelected != null
            ) {
                val value = item.id
                val type = item.filterType
                // The item holds its state from before the tap, so the toggle inverts it: a
                // selected item gets disabled.
                val enable = !item.isFilterSelected
                toggleFilterValue(value, type, enable)
            } else {
                // Items with a null field, such as the counter header, open the filter screen
                // instead.
                viewState.openFilters()
            }
        }
    }

}
