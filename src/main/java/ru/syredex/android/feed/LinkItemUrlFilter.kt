/*
 * Accepts only a PageState whose url equals the given url.
 */
package ru.syredex.android.feed

import app.widget.PageState

class LinkItemUrlFilter(private val url: String) : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = item is PageState && item.url == url
}
