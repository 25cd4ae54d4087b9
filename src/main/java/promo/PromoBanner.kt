package promo

/**
 * The banners loaded for one placement id. Null entries of the loaded list are dropped.
 */
class PromoBanner(val id: Int, items: List<Any?>) {
    val items: List<Any> = items.filterNotNull()
}
