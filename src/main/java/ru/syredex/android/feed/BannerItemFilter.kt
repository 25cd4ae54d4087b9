/*
 * Predicate that keeps items of type GridBlockVO and rejects any other object.
 */
package ru.syredex.android.feed

import grid.GridBlockVO

object BannerItemFilter : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = item is GridBlockVO
}
