/*
 * A field-less BackgroundWidget whose JSON form is an empty object.
 */
package ru.syredex.android.feed.widget

import com.squareup.moshi.JsonClass
import ru.syredex.android.feed.widget.base.BackgroundWidget

@JsonClass(generateAdapter = true)
class EmptyWidget : BackgroundWidget
