/*
 * Data for a not-found row: an optional message plus the search query.
 */
package app.util.singletons

data class NotFoundVO(
    val message:String? = null,
    val query:String
)
