/*
 * One selectable reason row: a string resource title, its reason, and mutable checked state.
 */
package app.complaint

data class IncorrectDataVO(
    val title: Int,
    val type: ComplaintReason,
    var isChecked: Boolean = false
)
