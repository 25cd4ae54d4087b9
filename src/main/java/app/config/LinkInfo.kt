/*
 * Pairs a link string with its start and end positions.
 */
package app.config

data class LinkInfo(
    val link: String,
    val startPosition: Int,
    val endPosition: Int
)
