/*
 * Holds one filter row: a null id gets the chevron, and a non-null filterType makes the row
 * selectable and upper-cased.
 */
package app.filter

internal data class GasStationFilter(
    val id: String?,
    val filterType: FilterType?,
    val isFilterSelected: Boolean?,
    val name: String,
    val counter: Int?
) {
    override fun toString(): String =
        "GasStationFilterVO(id=$id, filterType=$filterType, isFilterSelected=$isFilterSelected, name=$name, counter=$counter)"
}
