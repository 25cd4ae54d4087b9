/*
 * Unlike the PageState filters, accepts only a PageLink whose url equals the given one.
 */
package ru.syredex.android.feed

import app.widget.PageLink

class MatchesUrlFilter(private val url: String) : (Any) -> Boolean {
    override operator fun invoke(item: Any): Boolean {
        return item is PageLink && item.url == url
    }
}
