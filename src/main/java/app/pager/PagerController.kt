/*
 * Exposes the pager's current page; setting it scrolls there smoothly.
 */
package app.pager

import com.yandex.div.internal.widget.tabs.ScrollableViewPager

class PagerController(private val viewPager: ScrollableViewPager) {
    var currentItem: Int
        get() = viewPager.currentItem
        set(value) = viewPager.setCurrentItem(value, true)
}
