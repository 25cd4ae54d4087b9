package ru.syredex.android.feed.widget.base

/**
 * A widget of the feed as the backend sends it; the "type" field picks the class
 * (see WidgetAdapterFactory).
 */
interface BackgroundWidget
