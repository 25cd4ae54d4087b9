package ru.syredex.android.feed.widget.base

/**
 * A widget that is shown: it gives the item that the feed's adapters draw.
 */
interface ActionWidget {
    fun toItem(): Any
}
