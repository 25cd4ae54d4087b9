/*
 * Builds the data for a station's fuel-type screen by pairing the first emitted filter with the
 * station's extra info, fetched by the id in the screen args, and reordering that station's fuels.
 * Filter fuels are pulled to the top, and the remaining fuels are grouped by FuelSortingHelper.
 * The combined result carries the station's columns and limits, plus the brand and location passed
 * in the args, and it is delivered through observeOnMainThread.
 */
package app.meldetro.view

import app.arguments.isGasolineFuel
import app.fuel.FuelType
import io.reactivex.Single
import app.common.observeOnMainThread
import app.usecase.ParamResultProducer
import api2.ApiService
import gasstation.FiltersManager
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs
import ru.syredex.android.carbox.meldetro.entity.filters.Filter
import ru.syredex.android.carbox.meldetro.entity.gasstation.ColumnExtraInfo
import ru.syredex.android.carbox.meldetro.entity.gasstation.FuelExtraInfo
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationExtraInfoResponse
import ru.syredex.android.common.entities.location.LocationData

class FuelTypesInteractor(
    private val api: ApiService,
    private val filtersManager: FiltersManager
) : ParamResultProducer<FuelTypesScreenArgs, FuelTypesInteractor.GasStationInfoResult>() {

    override fun produce(params: FuelTypesScreenArgs): Single<GasStationInfoResult> {
        // first(Filter()) takes only the first filter emitted, or an empty default Filter if the
        // stream completes without emitting, so later filter changes never reach this result.
        val fuelTypesSingle = filtersManager.observeFilters().first(Filter())
        val gasInfoSingle = api.getGasStationExtraInfo(params.id)

        // zip emits only once both sources succeed. An error from either the filter stream or the
        // request fails the whole Single.
        val combined = Single.zip(fuelTypesSingle, gasInfoSingle) { filter: Filter, gasInfo: GasStationExtraInfoResponse ->
            val filteredFuels = filterFuelTypes(filter, gasInfo.fuels)

            // The address shown is "city, address" from the response, while brand and location are
            // copied from the screen args and not from the server.
            GasStationInfoResult(
                filteredFuels, gasInfo.columns, "${gasInfo.city}, ${gasInfo.address}", params.brand,
                params.location, gasInfo.maxTotalPrice, gasInfo.isTakeNozzleBeforeFueling
            )
        }

        return combined.observeOnMainThread()
    }

    // Fuels selected in the filter come first, sorted by price
    private fun filterFuelTypes(filter: Filter, fuels: List<FuelExtraInfo>): List<FuelExtraInfo> {
        // With no fuel types selected, nothing is sorted by price first. Grouping alone decides
        // the order.
        if (filter.typesOfFuel.isEmpty()) return FuelSortingHelper.groupFuels(fuels)

        // partition keeps the input order within each half, and repeated ids across the selected
        // types only affect the contains check.
        val allowedFuelIds = filter.typesOfFuel.flatMap { it.ids }
        val (matching, nonMatching) = fuels.partition { allowedFuelIds.contains(it.id) }

        // The non-matching fuels are price-sorted before grouping, so price order survives in the
        // other and diesel groups and breaks ties among gasoline fuels that share a number.
        return matching.sortedBy { it.price } + FuelSortingHelper.groupFuels(nonMatching.sortedBy { it.price })
    }

    /**
     * brand and location are private but still count in equals, hashCode and toString.
     */
    data class GasStationInfoResult(
        val fuelTypes: List<FuelExtraInfo>,
        val columns: List<ColumnExtraInfo>,
        val address: String,
        private val brand: String?,
        private val location: LocationData,
        val maxTotalPrice: Long,
        val isTakeNozzleBeforeFueling: Boolean
    )

    companion object FuelSortingHelper {
        private val numberRegex = Regex("[0-9]+")

        // Gasoline fuels ordered by the number in their id come first, diesel fuels last
        fun groupFuels(fuels: List<FuelExtraInfo>): List<FuelExtraInfo> {
            val gas = mutableListOf<FuelExtraInfo>()
            val diesel = mutableListOf<FuelExtraInfo>()
            val other = mutableListOf<FuelExtraInfo>()

            for (fuel in fuels) {
                when {
                    // Diesel is checked first, so an id that passes both checks lands in the
                    // diesel group.
                    FuelType.isDiesel(fuel.id) -> diesel.add(fuel)
                    isGasolineFuel(fuel.id) -> gas.add(fuel)
                    else -> other.add(fuel)
                }
            }

            return gas.sortByNumber() + other + diesel
        }

        /**
         * sortedBy is stable. Ids with "98", "92" and "100" order as 92, 98, 100, and equal
         * numbers keep their earlier order.
         */
        private fun List<FuelExtraInfo>.sortByNumber(): List<FuelExtraInfo> {
            return this
                .map { it to it.id.extractNumber() }
                .sortedBy { it.second }
                .map { it.first }
        }

        /**
         * Only the first digit run counts, so "X5-95" yields 5. Ids with no digits, or digits too
         * large for Int, get 0 and sort first.
         */
        private fun String.extractNumber() = numberRegex.find(this)?.value?.toIntOrNull() ?: 0
    }
}
