package coloranimation

import android.animation.Animator
import android.content.Context
import androidx.annotation.ColorInt
import app.common.animateColorPulse

/**
 * A number field made of parts (plate number, region) whose hint or text colour pulses when the
 * input is wrong.
 */
interface HintColorAnimatable {
    var numberMasks: List<String>

    fun focusEmptyPart()

    fun isComplete(): Boolean

    fun animateHintColor()

    fun getFullNumber(): String

    fun setCharListener(block: (Set<Char>) -> Unit)

    fun setClearTextListener(block: () -> Unit)

    fun setGrz(searchNumber: String?)

    fun setHint(hintNumber: String)

    fun createColorAnimator(context: Context, @ColorInt color: Int, onUpdate: (Int) -> Unit): Animator =
        context.animateColorPulse(color, onUpdate)
}
