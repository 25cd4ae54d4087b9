package ru.syredex.android.feed.widget

import com.squareup.moshi.JsonClass
import widget.BackgroundWidget

/**
 * Carries no fields, so its JSON form is always an empty object.
 */
@JsonClass(generateAdapter = true)
class EmptyWidget : BackgroundWidget
