package ru.syredex.android.feed.widget.base

/**
 * A block widget that can tell whether all of its items are of the kinds it draws.
 */
interface Renderable {
    fun isValid(): Boolean
}
