/*
 * Display values for a bill card; amount is already formatted text.
 */
package app.offers.holders

internal data class TaxesUnitedBillVO(
    val id: Long,
    val title: String,
    val amount: String,
    val labelText: String?
)
