package ui.offers

import app.arguments.isGasolineFuel
import app.fuel.FuelType

/**
 * Orders fuels as the station screens list them: gasoline first by the number in its id, then
 * other fuels, then diesel.
 */
object FuelTypeComparator : Comparator<FuelTypeItem> {

    private val numberRegex = Regex("[0-9]+")

    private fun group(id: String) = when {
        FuelType.isDiesel(id) -> 2
        isGasolineFuel(id) -> 0
        else -> 1
    }

    private fun number(id: String) = numberRegex.find(id)?.value?.toIntOrNull() ?: Int.MAX_VALUE

    override fun compare(first: FuelTypeItem, second: FuelTypeItem): Int =
        compareValuesBy(first, second, { group(it.id) }, { if (group(it.id) == 0) number(it.id) else 0 })
}
