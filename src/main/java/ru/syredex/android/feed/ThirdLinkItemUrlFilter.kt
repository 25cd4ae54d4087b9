/*
 * Accepts a PageState only when its url equals the constructor url.
 */
package ru.syredex.android.feed

import app.widget.PageState

class ThirdLinkItemUrlFilter(private val url: String) : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = item is PageState && item.url == url
}
