/*
 * Holds one filter option: its id, label, filter category and whether it is selected.
 */
package gasstation.filter

import app.filter.FilterType

data class GasStationScreenFilterVO(
    val id: String,
    val name: String,
    val filterType: FilterType,
    val isChecked: Boolean,
) {
    override fun toString(): String {
        return "GasStationScreenFilterVO(id=$id, name=$name, filterType=$filterType, isChecked=$isChecked)"
    }
}
