/*
 * Immutable row model read by TransportHolder: hasGrz picks the subtitle view, errorMessage
 * toggles the divider and hint.
 */
package holder

data class TransportVO(
    val id: Long,
    val icon: Int,
    val title: String,
    val subtitle: String,
    val hasGrz: Boolean,
    val errorMessage: String?,
)
