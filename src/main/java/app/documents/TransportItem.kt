/*
 * Row model for PolicyViewHolder; a null policyStatus skips filling any status block.
 */
package app.documents

data class TransportVO(
    val id: Long,
    val icon: Int,
    val title: String,
    val subtitle: String,
    val hasGrz: Boolean,
    val errorMessage: String?,
    val isShowDot: Boolean,
    val policyStatus: PolicyStatus?
)
