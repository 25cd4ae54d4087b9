/*
 * Builds the list of gas stations shown for a map rectangle given by two corners. It first loads
 * brands and fuels with caching allowed, then fetches the stations inside the rectangle, reusing
 * the previous response when the corners match. Next it narrows the stations by the filter's
 * brands and fuel types and picks each station's cheapest matching fuel, dropping stations that
 * have none. The station's brand icon and color fall back to the default brand when its brand is
 * missing from the map, and the cached response in lastResult is shared across calls to produce.
 */
package gasstation

import api2.ApiService
import io.reactivex.Single
import app.usecase.ParamResultProducer
import kotlin.math.abs
import ru.syredex.android.carbox.meldetro.entity.filters.Filter
import ru.syredex.android.carbox.meldetro.entity.gasstation.FuelBaseInfo
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationsResponse
import ru.syredex.android.common.entities.location.LocationData
import util.singleton.GasStation

class GasStationsNearbyUseCase(
    private val apiService: ApiService,
    private val getGasStationsBrandsWithFuelsUseCase: GasStationBrandsWithFuelsUseCase
) : ParamResultProducer<GasStationsNearbyUseCase.Params, List<GasStation>>(
) {

    data class Params(
        val cornerLocations: Pair<LocationData, LocationData>,
        val filter: Filter
    )

    /**
     * Holds the corners of the last fetched area paired with their response, and is written only
     * after a successful fetch.
     */
    private var lastResult: Pair<Pair<LocationData, LocationData>, GasStationsResponse>? = null

    override fun produce(params: Params): Single<List<GasStation>> {
        // Fuel names selected in the filter are matched by exact name to the catalog fuels, and
        // each match adds all of its ids; an empty id list means no fuel restriction.
        return getGasStationsBrandsWithFuelsUseCase.getBrandsWithFuels(useCache = true).flatMap { brandsWithFuels ->
            val typesOfFuels = brandsWithFuels.fuels.filter { fuel ->
                params.filter.typesOfFuel.any { it.name == fuel.name }
            }.flatMap { it.ids }

            searchStations(params.cornerLocations).map {
                // An empty brand list or an empty fuel id list skips that check, so a station
                // passes when its brand equals any selected brand ignoring case and it offers any
                // selected fuel id.
                if (!params.filter.isEmpty) {
                    it.stations.filter { station ->
                        params.filter.brands.isEmpty() || (params.filter.brands.any { brand ->
                            station.brand.equals(brand, true)
                        })
                    }.filter { station ->
                        typesOfFuels.isEmpty() || typesOfFuels.any { selectedId ->
                            station.fuels.any { fuel -> fuel.id.equals(selectedId, true) }
                        }
                    }
                } else {
                    it.stations
                }
            }.map { stations ->
                stations.map { station ->
                    val displayFuel =
                        findCheapestFuel(station.fuels, typesOfFuels)
                    station to displayFuel
                }.filter { it.second != null }.map {
                    val fuel = requireNotNull(it.second)
                    val brand = brandsWithFuels.brandsMap[it.first.brand]
                    GasStation(
                        it.first.id,
                        it.first.name,
                        it.first.brand,
                        brand?.iconUrl ?: brandsWithFuels.defaultBrand.iconUrl,
                        LocationData(it.first.location.lat, it.first.location.lon),
                        brand?.color ?: brandsWithFuels.defaultBrand.color,
                        null,
                        fuel.price,
                        fuel.mark
                    )
                }
            }
        }
    }

    private fun searchStations(
        cornerLocations: Pair<LocationData, LocationData>
    ): Single<GasStationsResponse> {
        // The corners are compared pairwise within 1e-8, in the same order, so the same area with
        // swapped corners counts as new and triggers a fetch.
        return if (isSameArea(lastResult?.first, cornerLocations) && lastResult?.second != null) {
            Single.just(lastResult!!.second)
        } else {
            (cornerLocations.first to cornerLocations.second).let { (first, second) ->
                val (maxLat, minLat) = orderedPair(first.latitude, second.latitude)
                val (maxLon, minLon) = orderedPair(first.longitude, second.longitude)

                apiService.getGasStations(
                    minLat,
                    minLon,
                    maxLat,
                    maxLon
                )
            }.doOnSuccess {
                // A failed request leaves the previous cache as it was.
                lastResult = cornerLocations to it
            }
        }
    }

    // Returns the larger value first.
    private fun orderedPair(a: Double, b: Double): Pair<Double, Double> =
        if (a > b) {
            a to b
        } else {
            b to a
        }

    private fun isSameArea(
        first: Pair<LocationData, LocationData>?,
        second: Pair<LocationData, LocationData>
    ) =
        if (first != null) {
            (abs(first.first.latitude - second.first.latitude) < 1.0e-8 &&
                    abs(first.first.longitude - second.first.longitude) < 1.0e-8) &&
                    (abs(first.second.latitude - second.second.latitude) < 1.0e-8 &&
                            abs(first.second.longitude - second.second.longitude) < 1.0e-8)
        } else {
            // A null previous area means nothing has been fetched yet, so the area never counts as
            // the same.
            false
        }

    companion object {
        /**
         * If a station's fuels cost 50.1 and 48.9 and both are selected, the one at 48.9 is
         * returned; on a tie the first in the list wins, and no match gives null.
         */
        private fun findCheapestFuel(
            gasStationFuels: List<FuelBaseInfo>,
            selectedFuels: List<String>
        ): FuelBaseInfo? =
            gasStationFuels
                .filter { fuel ->
                    selectedFuels.isEmpty() || selectedFuels.any { selectedId ->
                        fuel.id.equals(selectedId, true)
                    }
                }
                .minByOrNull { it.price }
    }
}
