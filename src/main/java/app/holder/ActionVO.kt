/*
 * Abstract model for one action row: subclasses supply the title and both image resources, and may
 * override the optional tint colours.
 */
package app.holder

import androidx.annotation.ColorRes

abstract class ActionVO(
    private val titleText: String,
    private val id: Int,
    private val position: Int,
    @ColorRes open val tintRes: Int? = null,
    @ColorRes open val secondaryTintRes: Int? = null
) {
    abstract val title: String
    abstract val imageRes: Int
    abstract val secondaryImageRes: Int
}
