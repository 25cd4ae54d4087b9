/*
 * Predicate that keeps only InfoBlockVO items and rejects any other object.
 */
package ru.syredex.android.feed

import info.InfoBlockVO

object PromoItemFilter : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = item is InfoBlockVO
}
