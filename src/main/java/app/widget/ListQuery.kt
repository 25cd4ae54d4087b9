/*
 * Holds a list of items; withItems returns a ListQuery for another list.
 */
package app.widget

interface ListQuery {
    fun withItems(items: List<Any>): ListQuery

    val items: List<Any>
}
