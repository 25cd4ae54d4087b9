package app.ui.styleable

import ru.syredex.android.R

/**
 * Attribute sets of the app's own widgets; each widget reads its attributes by index in these arrays.
 */
object StyleableIds {
    @JvmField val RoundedButton: IntArray = R.styleable.RoundedButton
    @JvmField val SimpleRoundedButton: IntArray = R.styleable.SimpleRoundedButton
    @JvmField val styleableIdsDrawableTextView: IntArray = R.styleable.DrawableTextView
    @JvmField val TextViewsPointSeparated: IntArray = R.styleable.TextViewsPointSeparated
    @JvmField val RotateLoading: IntArray = R.styleable.RotateLoading
    @JvmField val ViewPagerIndicator: IntArray = R.styleable.ViewPagerIndicator
    @JvmField val styleableIdsADV: IntArray = R.styleable.AddDocumentLayout
}
