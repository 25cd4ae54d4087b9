/*
 * Lets a ConstraintLayout carry a foreground drawable on platforms that lack it for every view. At
 * construction it creates a ForegroundHelper only when the device API or the app's target SDK is
 * below M; otherwise helper stays null. Each drawing, state, layout and size callback runs the
 * framework behaviour first, then forwards to the helper if there is one. The foreground getters
 * and setters go to the helper instead of the framework whenever it exists.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import foreground.ForegroundHelper

class ForegroundConstraintLayout(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Null means the framework's own foreground support is used.
     */
    private var helper: ForegroundHelper? = null

    init {
        initForeground(context, attrs, 0)
    }

    private fun initForeground(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Older platforms and legacy target SDKs don't support foreground drawables on every view
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            this.context.applicationInfo.targetSdkVersion < Build.VERSION_CODES.M
        ) {
            // No default style attribute or style resource is passed, so only attributes set in
            // XML apply.
            helper = ForegroundHelper(this).also { it.setup(context, attrs, defStyleAttr, 0) }
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // This runs after super.draw so the helper paints over the background and the children.
        helper?.draw(canvas)
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        helper?.drawableHotspotChanged(x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        helper?.drawableStateChanged()
    }

    override fun getForeground(): Drawable {
        return helper?.foreground ?: super.getForeground()
    }

    override fun getForegroundGravity(): Int {
        return helper?.foregroundGravity ?: super.getForegroundGravity()
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        helper?.jumpDrawablesToCurrentState()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        helper?.onLayout(changed, l, t, r, b)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        helper?.onSizeChanged(w, h, oldw, oldh)
    }

    override fun setForeground(foreground: Drawable) {
        helper?.let { it.foreground = foreground } ?: super.setForeground(foreground)
    }

    override fun setForegroundGravity(foregroundGravity: Int) {
        helper?.let { it.foregroundGravity = foregroundGravity } ?: super.setForegroundGravity(foregroundGravity)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return helper?.let {
            // The inner return exits verifyDrawable directly, so the elvis branch is reached only
            // when helper is null.
            return super.verifyDrawable(who) || who == it.foreground
        } ?: super.verifyDrawable(who)
    }
}
