/*
 * Holds policy series, number and end date text with original and editable flags.
 */
package galmelor.dialog

data class PolicyViewObject(
        val series: String?,
        val number: String?,
        val endDate: String?,
        val isOriginal: Boolean,
        val isEditable: Boolean
)
