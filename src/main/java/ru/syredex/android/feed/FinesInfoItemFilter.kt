/*
 * Accepts only a PageState whose url equals the literal finesInfoItem.
 */
package ru.syredex.android.feed

import app.widget.PageState

object FinesInfoItemFilter : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = item is PageState && item.url == "finesInfoItem"
}
