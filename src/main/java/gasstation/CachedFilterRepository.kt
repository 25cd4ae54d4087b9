/*
 * Keeps the chosen Filter both in disk storage and in a BehaviorSubject, so saving a filter
 * persists it and also pushes it to observers. The subject is created lazily and seeded from disk,
 * so the first observer gets the stored filter at once. The available filters come from the brand
 * and fuel lookup instead.
 */
package gasstation

import app.carbox.MapState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.syredex.android.carbox.meldetro.entity.filters.Filter

class CachedFilterRepository(
    private val diskStorage: MapState,
    private val getGasStationsBrandsWithFuelsUseCase: GasStationBrandsWithFuelsUseCase,
) : FiltersManager {

    private val subject by lazy {
        BehaviorSubject.create<Filter>().apply { onNext(diskStorage.filter) }
    }

    override fun saveFilter(filter: Filter) {
        diskStorage.filter = filter
        subject.onNext(filter)
    }

    override fun observeFilters(): Observable<Filter> {
        return subject.hide()
    }

    /**
     * Passes true so a cached brand and fuel result is reused, and only brands flagged
     * isShowInFilters are offered.
     */
    override fun getFilters(): Observable<Filter> {
        return getGasStationsBrandsWithFuelsUseCase.getBrandsWithFuels(true)
            .map { filters ->
                Filter(
                    brands = filters.brandsMap
                        .filterValues { it.isShowInFilters }
                        .keys
                        .toList(),
                    typesOfFuel = filters.fuels
                )
            }
            .toObservable()
    }

}
