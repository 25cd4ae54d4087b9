/*
 * Row data: a required title text and an optional label.
 */
package app.offers.holders

data class TaxesUnitedMiddlePartVO(
    val text1: String,
    val textLabel: String?,
)
