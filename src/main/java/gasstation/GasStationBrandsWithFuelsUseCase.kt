/*
 * Fetches gas station brands and fuel types from the API and keeps the last successful result in
 * memory. produce and getBrandsWithFuels share that cache. Passing true returns the cached value
 * when there is one. Passing false, or asking before anything is cached, makes a network call, and
 * its success replaces the cache.
 */
package gasstation

import api2.ApiService
import app.usecase.ParamResultProducer
import io.reactivex.Single
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationBrand
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationBrandDefault
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationFuel

class GasStationBrandsWithFuelsUseCase(
    private val apiService: ApiService
) : ParamResultProducer<Boolean, GasStationBrandsWithFuelsUseCase.GasStationsWithFuels>() {

    private var cachedResult: GasStationsWithFuels? = null

    override fun produce(param: Boolean): Single<GasStationsWithFuels> {
        return getBrandsWithFuels(param)
    }
    fun getBrandsWithFuels(useCache: Boolean): Single<GasStationsWithFuels> {
        return cachedResult?.takeIf { useCache }?.let { Single.just(it) } ?: run {
            // associateBy keeps the last brand when two share a brand key, and a failed request
            // leaves cachedResult unchanged.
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
