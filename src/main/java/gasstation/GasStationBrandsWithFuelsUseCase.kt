package gasstation

import api2.ApiService
import app.usecase.ParamResultProducer
import app.callback2.s_2
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationBrand
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationBrandDefault
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationFuel

class GasStationBrandsWithFuelsUseCase(
    private val apiService: ApiService
) : ParamResultProducer<Boolean, GasStationBrandsWithFuelsUseCase.GasStationsWithFuels>() {

    private var cachedResult: GasStationsWithFuels? = null

    override fun produce(param: Boolean): s_2<GasStationsWithFuels> {
        return getBrandsWithFuels(param)
    }
    fun getBrandsWithFuels(useCache: Boolean): s_2<GasStationsWithFuels> {
        // The cached value is used only when useCache is true and an earlier fetch stored one;
        // otherwise the API is called again.
        return cachedResult?.takeIf { useCache }?.let { s_2.just(it) } ?: run {
            apiService.getFuelFilters()
                .map { response ->
                    GasStationsWithFuels(
                        brandsMap = response.brands.associateBy { it.brand },
                        fuels = response.fuels,
                        defaultBrand = response.defaultBrand
                    )
                }
                .doOnSuccess { cachedResult = it }
        }
    }

    data class GasStationsWithFuels(
        val brandsMap: Map<String, GasStationBrand>,
        val fuels: List<GasStationFuel>,
        val defaultBrand: GasStationBrandDefault
    )

}
