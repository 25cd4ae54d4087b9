/*
 * Three separate view helpers: a TextView with one clickable span in its text, a background set
 * from a colour resource, and a red colour pulse. The pulse comes back as a ValueAnimator that is
 * built but not started, so the caller starts it and may cancel it.
 */
package app.common

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Shows fullText with the first occurrence of linkText made clickable; a click calls onClick.
 */
fun TextView.setClickableText(
    fullText: String,
    linkText: String,
    isLinkUnderlined: Boolean = false,
    onClick: () -> Unit
) {
    val spannable = SpannableString(fullText)
    val start = fullText.indexOf(linkText)
    // Only the first occurrence gets the span; when linkText is absent, the plain text is still
    // set and nothing is clickable.
    if (start >= 0) {
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                // super applies the link colour and underline, and the next line then overrides
                // only the underline.
                super.updateDrawState(ds)
                ds.isUnderlineText = isLinkUnderlined
            }
        }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
    // The ClickableSpan gets no taps without LinkMovementMethod.
    movementMethod = LinkMovementMethod.getInstance()
    // A transparent highlight stops the selection colour from flashing over the link when it is
    // pressed.
    highlightColor = Color.TRANSPARENT
}

fun View.setBackgroundColorRes(@ColorRes colorRes: Int) {
    setBackgroundColor(ContextCompat.getColor(context, colorRes))
}

/**
 * Builds (does not start) a pulse from color to red and back; onUpdate gets every animated colour.
 */
fun Context.animateColorPulse(@ColorInt color: Int, onUpdate: (Int) -> Unit): ValueAnimator =
    ValueAnimator.ofObject(ArgbEvaluator(), color, Color.RED, color).apply {
        // The 600 ms cover the whole sweep from color to red and back, so each half takes about
        // 300 ms.
        duration = 600L
        // ArgbEvaluator yields an Int colour, so animatedValue is cast to Int.
        addUpdateListener { onUpdate(it.animatedValue as Int) }
    }

/**
 * Without JvmName, the compiled form of this function would have the same JVM signature (Context,
 * int, Function1) as the extension above and the two would clash.
 */
@JvmName("animateColorPulseFor")
fun animateColorPulse(context: Context, @ColorInt color: Int, onUpdate: (Int) -> Unit): ValueAnimator =
    context.animateColorPulse(color, onUpdate)
