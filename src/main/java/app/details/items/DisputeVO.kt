/*
 * Holds a dispute row's badge flag and the url forwarded on tap.
 */
package app.details.items

data class DisputeVO(
    val isShowBadge: Boolean,
    val url: String
)
