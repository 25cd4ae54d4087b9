/*
 * Runs the gas-station filter screen. It merges the full filter set from FiltersManager with the
 * currently saved selection into one flat list of headers, brand rows, fuel rows and a footer, and
 * publishes that list to the view through itemsSubject. Clicking a row or clearing replaces the
 * list with copies whose isChecked flags changed. A separate subscription enables the clean button
 * while any row is checked. Applying reads the checked rows back into a copy of the full filter
 * and saves it. If onFirstViewAttach has not yet loaded originalAllFilter, apply saves an empty
 * Filter.
 */
package ru.syredex.android.carbox.meldetro.map.filter.screen

import android.os.Bundle
import extensions.debounceMillis
import app.common.errorToBundle
import app.common.observeOnMainThread
import factory.pairOf
import app.filter.FilterType
import app.format.AmountFormatter
import app.telmetor.FiltersView
import gasstation.filter.GasStationScreenFilterVO
import gasstation.filter.SelectableItem
import gasstation.FiltersManager
import app.holder.SpaceVO
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.entity.filters.Filter
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationFuel
import ru.syredex.android.common.mvp.BasePresenter

@InjectViewState
class FilterGasStationScreenPresenter(
    private val filtersManager: FiltersManager,
    private val stringProvider: AmountFormatter
) : BasePresenter<FiltersView>(),
    AmountFormatter by stringProvider {

    /**
     * Holds the whole displayed list, starting empty. Every change publishes a new list instead of
     * mutating the current one.
     */
    private val itemsSubject = BehaviorSubject.createDefault(emptyList<Any>())
    private lateinit var originalAllFilter: Filter
    private var items: List<Any>? = null
    private val brandHeader = listOf(SelectableItem(getString(R.string.all_brands)))
    private val fuelHeader = listOf(
        SpaceVO(R.dimen.spacing_m),
        SelectableItem(getString(R.string.types_of_fuel))
    )
    private val footer = listOf(SpaceVO(R.dimen.spacing_xxl))
    // region Обработка загрузки
    private val loadingSubject = BehaviorSubject.createDefault(true)
    // endregion

    private fun toggleSelection(selected: GasStationScreenFilterVO) {
        val filters = itemsSubject.value ?: return
        // Rows match on both filterType and id, so a brand and a fuel with the same name toggle
        // independently. For example, clicking a checked brand row yields an unchecked copy and
        // leaves the other rows unchanged.
        val newFilters = filters.map {
            if (it is GasStationScreenFilterVO &&
                it.filterType == selected.filterType &&
                it.id == selected.id
            ) {
                it.copy(isChecked = !it.isChecked)
            } else it
        }

        itemsSubject.onNext(newFilters)
    }

    private fun buildSelectedFilter(): Filter {
        if (!::originalAllFilter.isInitialized) return Filter()
        val oldFilters = itemsSubject.value ?: return Filter()

        val selectedBrands = oldFilters
            .filterIsInstance<GasStationScreenFilterVO>()
            .filter {
                it.filterType == FilterType.BRAND && it.isChecked
            }
            .map { it.id }

        val selectedTypesOfFuel = oldFilters
            .filterIsInstance<GasStationScreenFilterVO>()
            .filter {
                it.filterType == FilterType.FUEL && it.isChecked
            }
            .map { it.id }

        // Filtering the original lists keeps their order. Fuels are matched by name because fuel
        // row ids are fuel names. For example, brands [A, B, C] with only B checked give [B].
        return originalAllFilter.copy(
            brands = originalAllFilter.brands.filter { it in selectedBrands },
            typesOfFuel = originalAllFilter.typesOfFuel.filter { it.name in selectedTypesOfFuel }
        )
    }

    override fun onFirstViewAttach() {
        itemsSubject.subscribe {
            viewState.showFiltersList(it)
        }.manageDisposable()

        // Only the debounced loading state reaches the view. Its final value decides whether
        // progress is shown or hidden.
        loadingSubject.debounceMillis().observeOnMainThread()
            .subscribe {
                if (it) {
                    viewState.showProgress()
                } else {
                    viewState.hideProgress()
                }
            }
            .manageDisposable()

        // combineLatest waits for both the full filter set and the saved selection. take(1) keeps
        // only the first combined value, so later observeFilters emissions never rebuild the list
        // or overwrite unsaved toggles.
        Observable.combineLatest(
            filtersManager
                .getFilters()
                .doOnSubscribe { loadingSubject.onNext(true) },
            filtersManager.observeFilters()
        ) { allFilters, selectedFilters ->
            originalAllFilter = allFilters

            // Each row uses the brand or fuel name as both id and label. A row starts checked when
            // the saved selection contains that value.
            pairOf(
                allFilters.brands.map {
                    GasStationScreenFilterVO(
                        id = it,
                        name = it,
                        filterType = FilterType.BRAND,
                        isChecked = selectedFilters.brands.contains(it)
                    )
                },
                allFilters.typesOfFuel.map {
                    GasStationScreenFilterVO(
                        id = it.name,
                        name = it.name,
                        filterType = FilterType.FUEL,
                        isChecked = selectedFilters.typesOfFuel.contains(it)
                    )
                }
            )
        }
            .take(1)
            .observeOnMainThread()
            .doOnTerminate {
                // Progress is hidden once the single list emission completes or loading fails.
                loadingSubject.onNext(false)
            }
            .subscribe({ (brands, fuels) ->
                val items = brandHeader + brands + fuelHeader + fuels + footer
                this.items = items

                itemsSubject.onNext(items)
            }, {
                // Load errors go to the view as a bundle. The doOnTerminate step above still
                // switches loading off.
                viewState.showCommonError(errorToBundle(it))
            }).manageDisposable()

        // Checked rows are recounted on every list emission. For example, the count drops to zero
        // after clearSelection, which disables the clean button.
        itemsSubject.observeOnMainThread()
            .map { it.count { it is GasStationScreenFilterVO && it.isChecked } }
            .subscribe {
                viewState.setCleanButtonEnabling(it > 0)
            }
            .manageDisposable()
    }

    fun onItemClick(item: Any, args: Bundle) {
        // Only filter rows react to clicks. Headers and spacers fall through the when without
        // effect.
        when (item) {
            is GasStationScreenFilterVO -> {
                toggleSelection(item)
            }
        }
    }

    fun onApplyClicked() {
        // The filter is built from the current checked states and saved before the screen closes.
        filtersManager.saveFilter(buildSelectedFilter())
        viewState.close()
    }

    fun clearSelection() {
        val items = itemsSubject.value ?: return
        val newItems = items.map {
            // Headers and spacers pass through unchanged. Nothing is saved until apply is pressed.
            if (it is GasStationScreenFilterVO) {
                it.copy(isChecked = false)
            } else it
        }

        itemsSubject.onNext(newItems)
    }

    fun onCloseClicked() {
        viewState.close()
    }
}
