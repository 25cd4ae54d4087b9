/*
 * Drives an onboarding screen where the user picks fuel types. On first attach it loads the full
 * filter, turns each fuel type into an unchecked item and publishes them with a spacer through
 * selectedFilters. Each emission of that subject redraws the list and sets whether Apply is
 * enabled. Apply rebuilds a Filter from the checked items, logs and saves it, runs
 * clearCacheAction and opens the bank card screen. Skip does the same without saving.
 */
package ru.syredex.android.carbox.meldetro.map.quiz

import io.reactivex.subjects.BehaviorSubject
import analytics.AnalyticsTracker
import android.os.Bundle
import app.carbox.MapState
import extensions.debounceMillis
import app.common.errorToBundle
import app.common.observeOnMainThread
import app.filter.FilterType
import gasstation.filter.GasStationScreenFilterVO
import app.format.AmountFormatter
import gasstation.FiltersManager
import app.holder.SpaceVO
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.entity.filters.Filter
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.document.DocumentPresenter
import app.document.view.DocumentView

class QuizPresenter(
    private val stringProvider: AmountFormatter,
    private val analyticsManager: AnalyticsTracker,
    private val filtersManager: FiltersManager,
    gasStationsDiskStorage: MapState,
) : BasePresenter<DocumentView>() {

    /**
     * Set only when getFilters succeeds, so calling onApply before a successful load throws.
     */
    private lateinit var originalAllFilter: Filter
    /**
     * The spacer is never toggled, because toggleFilterItem only changes GasStationScreenFilterVO
     * items.
     */
    private val spaces: List<Any> = listOf(SpaceVO(PIXELS_8))

    /**
     * Starts empty, so the list is blank and Apply is disabled until the filters load.
     */
    private val selectedFilters = BehaviorSubject.createDefault(emptyList<Any>())
    private val loadingSubject = BehaviorSubject.createDefault(true)
    private val clearCacheAction = ClearCacheAction(gasStationsDiskStorage)

    /**
     * An item must match both type and id. The list is replaced with a copy, not changed in place,
     * so subscribers get a fresh emission: toggling B in [A, B, spacer] emits [A, B checked,
     * spacer].
     */
    private fun toggleFilterItem(filterVO: GasStationScreenFilterVO) {
        val filtersList = selectedFilters.value ?: return
        val newList = filtersList.map { filter ->
            if (filter is GasStationScreenFilterVO && filter.filterType == filterVO.filterType && filter.id == filterVO.id) filter.copy(isChecked = !filter.isChecked)
            else filter
        }
        selectedFilters.onNext(newList)
    }

    /**
     * Only fuel names are summarised, under a localized title key. If no fuel is selected the map
     * is empty.
     */
    private fun buildFilterSummary(filter: Filter): Map<String, Any> {
        val summary = mutableMapOf<String, Any>()

        val fuel = filter.typesOfFuel.map { it.name }
        if (fuel.isNotEmpty()) {
            summary[stringProvider.getString(R.string.onboarding_filter_part_fuel_title)] =
                fuel
        }

        return summary
    }

    private fun trackEvent(messageRes: Int, args: Map<String, Any>) {
        analyticsManager.emit(messageRes, args)
    }

    /**
     * Works because each item's id was built from fuelType.name. Example: loaded fuels [X, Y, Z]
     * with only Y checked gives a Filter whose fuel list is [Y].
     */
    private fun collectSelectedFilter(): Filter {
        val gasFilters: List<GasStationScreenFilterVO> = selectedFilters.value
            .orEmpty()
            .filterIsInstance<GasStationScreenFilterVO>()
            .filter { it.filterType == FilterType.FUEL && it.isChecked }
        val ids: List<String> = gasFilters.map { it.id }
        return Filter(
            emptyList(),
            originalAllFilter.typesOfFuel.filter { it.name in ids },
        )
    }

    private companion object {
        private const val PIXELS_8 = 2131166536
    }

    fun onClose() =
        viewState.closeAllScreensOfFeature()

    fun onItemSelected(item: Any, args: Bundle) {
        when (item) {
            is GasStationScreenFilterVO -> {
                toggleFilterItem(item)
            }
        }
    }

    /**
     * The filter is saved before the cache action and navigation run.
     */
    fun onApply() {
        val selected = collectSelectedFilter()

        trackEvent(R.string.carbox_analytics_onboarding_filters_apply_filters, buildFilterSummary(selected))

        filtersManager.saveFilter(selected)
        clearCacheAction.invoke()
        viewState.openOnboardingAddBankCardScreen()
    }

    fun onBack() = viewState.closeAllScreensOfFeature()

    fun onSkip() {
        analyticsManager.emit(R.string.carbox_analytics_onboarding_filter_skip)
        clearCacheAction.invoke()
        viewState.openOnboardingAddBankCardScreen()
    }

    fun onOfferClick() {
        viewState.openDocumentScreen(stringProvider.getString(R.string.carbox_onboarding_meldetro_offer), DocumentPresenter.Type.OFFER)
    }
    
    fun onPersonalDataAgreementClick() {
        viewState.openDocumentScreen(stringProvider.getString(R.string.carbox_onboarding_consent_to_processing_of_personal_data), DocumentPresenter.Type.PERSONAL_DATA_AGREEMENT)
    }

    fun onPersonalDataPolicyClick() {
        viewState.openDocumentScreen(stringProvider.getString(R.string.carbox_onboarding_personal_data), DocumentPresenter.Type.PERSONAL_DATA_POLICY)
    }

    /**
     * Tracks the screen view, then wires the list and Apply button, then the progress indicator,
     * and only then starts loading.
     */
    override fun onFirstViewAttach() {
        trackEvent(R.string.carbox_analytics_onboarding_filters, mapOf())

        selectedFilters
            .subscribe { viewState.showFiltersList(it) }
            .manageDisposable()

        // Apply is enabled once at least one filter is checked
        selectedFilters
            .subscribe { viewState.setApplyButtonEnabling(it.any { it is GasStationScreenFilterVO && it.isChecked }) }
            .manageDisposable()

        loadingSubject
            .debounceMillis()
            .observeOnMainThread()
            .subscribe { if (it) viewState.showProgress() else viewState.hideProgress() }
            .manageDisposable()

        // doOnSubscribe shows loading and doFinally clears it, whether the load succeeds, fails or
        // is disposed.
        filtersManager
            .getFilters()
            .doOnSubscribe { loadingSubject.onNext(true) }
            .observeOnMainThread()
            .doFinally { loadingSubject.onNext(false) }
            .subscribe(
                {
                    originalAllFilter = it
                    // Both the first two arguments take the fuel name, which collectSelectedFilter
                    // depends on when it matches ids.
                    val fuels = it.typesOfFuel.map { fuelType ->
                        GasStationScreenFilterVO(
                            fuelType.name,
                            fuelType.name,
                            FilterType.FUEL,
                            isChecked = false
                        )
                    }
                    selectedFilters.onNext(fuels + spaces)
                },
                { viewState.showCommonError(errorToBundle(it)) }
            )
            .manageDisposable()
    }

}
