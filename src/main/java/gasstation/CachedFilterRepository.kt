package gasstation

import Q6.a_2
import app.carbox.MapState
import app.callback2.o
import ru.syredex.android.carbox.meldetro.entity.filters.Filter

class CachedFilterRepository(
    private val diskStorage: MapState,
    private val getGasStationsBrandsWithFuelsUseCase: GasStationBrandsWithFuelsUseCase,
) : FiltersManager {

    /**
     * Built on first access and seeded with the filter read from diskStorage at that moment.
     */
    private val subject by lazy {
        a_2.l0<Filter>().apply { q(diskStorage.filter) }
    }

    override fun saveFilter(filter: Filter) {
        // Disk is written before the subject call, so the stored filter is already current by
        // then.
        diskStorage.filter = filter
        subject.q(filter)
    }

    override fun observeFilters(): o<Filter> {
        return subject.X()
    }

    override fun getFilters(): o<Filter> {
        // Passes true so a cached brand list is reused; only brands marked isShowInFilters are
        // kept.
        return getGasStationsBrandsWithFuelsUseCase.getBrandsWithFuels(true)
            .o { filters ->
                Filter(
                    brands = filters.brandsMap
                        .filterValues { it.isShowInFilters }
                        .keys
                        .toList(),
                    fuelColumns = filters.fuels
                )
            }
            .A()
    }

}
