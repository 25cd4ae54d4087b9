/*
 * Pairs a url with a response string and a timestamp.
 */
package app.widget.cache

data class CacheEntry(
    val url: String,
    val response: String,
    val timestamp: Long,
) {
    companion object
}
