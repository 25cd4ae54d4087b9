package ru.syredex.android.feed.widget.base

/**
 * A widget that stands for one still to be loaded from its url: it gives the loader item.
 */
interface LoaderWidget : BackgroundWidget {
    val url: String

    fun toItem(): Any
}
