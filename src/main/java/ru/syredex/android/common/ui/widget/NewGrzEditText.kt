/*
 * Manages a two-field input whose combined text must fit one of a list of masks. In the masks, "0"
 * stands for a digit, "А" for a Cyrillic capital, and a space separates the number field from the
 * region field. Each text watcher stores its field's part and re-filters the masks against the
 * combined text. It then marks completeness, shows the rest of the first matching mask as the
 * hint, and reports the allowed next characters to charListener. An edit that no mask accepts is
 * rolled back through setGrz. Focus moves to the region when the mask reaches its space, and
 * returns to the number when backspace is pressed in an empty region.
 */
package ru.syredex.android.common.ui.widget

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.TextChangeWatcher
import app.common.addTextChangedListener
import coloranimation.HintColorAnimatable
import ru.syredex.android.R

/**
 * ClickableViewAccessibility is suppressed because the touch listeners consume events without
 * calling performClick.
 */
@SuppressLint("VisibleForTests", "ClickableViewAccessibility")
internal class NewGrzEditText(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), HintColorAnimatable {

    /**
     * Both fields are assigned in setup, which runs from init before any other method can touch
     * them.
     */
    private lateinit var etNumber: DrawHintEditText
    private lateinit var etRegion: DrawHintEditText

    private var animator: Animator? = null

    /**
     * Masks are compared with startsWith against the normalized text, so their order decides which
     * one supplies the hint and the focus length.
     */
    override var numberMasks = listOf<String>()
    private var complete = false
    private var numberPart: String? = null
    private var regionPart: String? = null
    private var matchingMasks = listOf<String>()
    private var charListener: ((Set<Char>) -> Unit)? = null
    private var clearTextListener: (() -> Unit)? = null
    /**
     * Set when the mask's space has been reached, and cleared by backspace on an empty region;
     * when set, text inserts " " between the two parts.
     */
    private var hasSpace = false

    init {
        setup(context)
    }

    private fun setup(context: Context) {
        inflate(context, 2131559018, this)
        etNumber = findViewById(R.id.etNumber)!!
        etRegion = findViewById(R.id.etRegion)!!
        etNumber.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onNumberFocusChanged(v, hasFocus) }
        etNumber.setOnTouchListener { v, event -> onNumberTouch(v, event) }
        etRegion.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onRegionFocusChanged(v, hasFocus) }
        etRegion.setOnTouchListener { v, event -> onRegionTouch(v, event) }

        etNumber.requestFocus()

        // Each listener receives the text before the edit, the replaced part, the inserted part
        // and the text after it, so old and new contents can be rebuilt.
        with(TextChangeWatcher) {
            etNumber.addTextChangedListener { before, old, new, after -> updateNumber(before, old, new, after) }
            etRegion.addTextChangedListener { before, old, new, after -> updateRegion(before, old, new, after) }
        }
        etRegion.setOnKeyListener { v, keyCode, event -> onRegionKey(v, keyCode, event) }
        etRegion.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onRegionFocusGained(v, hasFocus) }
    }

    private fun onNumberFocusChanged(view: View, hasFocus: Boolean) {

    }

    // Touches are consumed so the fields cannot be focused or positioned by tapping
    private fun onNumberTouch(view: View, event: MotionEvent): Boolean {
        return true
    }

    private fun onRegionFocusChanged(view: View, hasFocus: Boolean) {

    }

    private fun onRegionTouch(view: View, event: MotionEvent): Boolean {
        return true
    }

    // Backspace on an empty region field removes the last character of the number and moves focus back
    private fun onRegionKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // It returns false so the key still reaches the field's default handling. A null
        // numberPart stays null after dropLast.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            regionPart = etRegion.text?.toString()
            if (regionPart.isNullOrEmpty()) {
                hasSpace = false
                numberPart = numberPart?.dropLast(1)
                etNumber.setText(numberPart)
                etNumber.requestFocus()
            }
        }
        return false
    }

    private fun onRegionFocusGained(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            focusEmptyPart()
        }
    }

    private fun updateNumber(before: String, old: String, new: String, after: String) {
        val oldText = "$before$old$after"
        val newText = "$before$new$after"
        // Stored before filtering so that text already includes the new input.
        numberPart = newText.uppercase()

        // Digits and Cyrillic letters are normalized to the mask placeholders "0" and "А"
        matchingMasks = numberMasks.filter { mask ->
            val normalizedText = text.replace("[0-9]".toRegex(), "0").replace("[А-Я]".toRegex(), "А")
            mask.startsWith(normalizedText)
        }

        // Rejected input restores the previous number and re-applies the whole value, which also
        // refreshes focus.
        if (matchingMasks.isEmpty()) {
            numberPart = oldText
            setGrz(text)
            return
        }

        // Complete one character before the end. For example, the mask "А000АА 000" has length 10,
        // so text of length 9 counts as complete.
        complete = matchingMasks.size == 1 && text.length >= matchingMasks[0].length - 1

        // Allowed next characters come from the position just past the current text in every
        // matching mask; masks that are already used up add nothing.
        val nextCh: MutableSet<Char> = matchingMasks.mapNotNull { mask ->
            mask.getOrNull(text.length)
        }.toMutableSet()

        // Fires only when the field goes from non-empty to empty.
        if (newText.isEmpty() && oldText.isNotEmpty()) {
            clearTextListener?.invoke()
        }

        // A space in the mask separates the number from the region, so input continues in the region field
        if (nextCh.contains(' ')) {
            // '0' is offered as well so that the first region digit can be typed straight away;
            // post delays the focus change until the current edit is handled.
            nextCh += '0'
            hasSpace = true
            etRegion.post { requestRegionFocus() }
        }
        etNumber.setText(numberPart)

        // For "А12" with the mask "А000АА 000", the hint becomes "А1200АА 000". setHint then
        // splits it into "А1200АА" and "000".
        val hintSuffix = matchingMasks[0].subSequence(text.length, matchingMasks[0].length)
        setHint(text + hintSuffix)
        charListener?.invoke(nextCh)
    }

    private fun requestRegionFocus() {
        etRegion.requestFocus()
    }

    private fun updateRegion(before: String, old: String, new: String, after: String) {
        val oldText = "$before$old$after"
        val newText = "$before$new$after"
        regionPart = newText.uppercase()

        matchingMasks = numberMasks.filter { mask ->
            val normalizedText = text.replace("[0-9]".toRegex(), "0").replace("[А-Я]".toRegex(), "А")
            mask.startsWith(normalizedText)
        }

        if (matchingMasks.isEmpty()) {
            regionPart = oldText
            setGrz(text)
            return
        }

        complete = matchingMasks.size == 1 && text.length >= matchingMasks[0].length - 1

        val nextCh: Set<Char> = matchingMasks.mapNotNull { mask ->
            mask.getOrNull(text.length)
        }.toMutableSet()
        etRegion.setText(newText)

        val hintSuffix = matchingMasks[0].subSequence(text.length, matchingMasks[0].length)
        setHint(text + hintSuffix)
        charListener?.invoke(nextCh)
    }

    override fun focusEmptyPart() {
        // For "А123ВС 7" with the last mask "А000АА 000", both lengths are 6, so the region is
        // focused if hasSpace is set.
        val numberLength = getFullNumber().split(" ").getOrNull(0)?.length ?: 0
        val masksNumberPart = matchingMasks.lastOrNull()?.split(" ")?.firstOrNull()
        val masksNumberLength = masksNumberPart?.length ?: 0
        // The region gets focus only when a space is present and the number length equals the
        // length of the last matching mask's first space-separated segment.
        val focusView = if (numberLength != 0 && numberLength == masksNumberLength && hasSpace) {
            etRegion
        } else {
            etNumber
        }

        post { focusView.requestFocus() }
    }

    override fun isComplete() = complete

    override fun animateHintColor() {
        // Any running animation is cancelled first so that two animators never write colors at
        // once.
        animator?.let {
            if (it.isRunning) it.cancel()
        }
        val targetColor: Int
        val onUpdate: (Int) -> Unit
        // Empty input animates the hint paint of both fields; otherwise the text color is
        // animated. Each starts from the number field's current color.
        if (text.isEmpty()) {
            targetColor = etNumber.hintPaint.color
            onUpdate = {
                etNumber.hintPaint.color = it
                etRegion.hintPaint.color = it

                etNumber.invalidate()
                etRegion.invalidate()
            }
        } else {
            targetColor = etNumber.currentTextColor
            onUpdate = {
                etNumber.setTextColor(it)
                etRegion.setTextColor(it)

                etNumber.invalidate()
                etRegion.invalidate()
            }
        }
        animator = createColorAnimator(
            context,
            targetColor,
            onUpdate
        )
        animator?.start()
    }

    override fun getFullNumber(): String = text

    /**
     * For numberPart "А123ВС", hasSpace true and regionPart "77", this gives "А123ВС 77".
     */
    val text: String
        get() = "${numberPart ?: ""}${if (hasSpace) " " else ""}${regionPart ?: ""}"

    override fun setCharListener(block: (Set<Char>) -> Unit) {
        charListener = block
    }

    override fun setClearTextListener(block: () -> Unit) {
        clearTextListener = block
    }

    override fun setGrz(searchNumber: String?) {
        // Null gives no parts and clears both fields. The space flag is set only for exactly two
        // parts; with more, anything after the second part is dropped.
        val grzParts = searchNumber?.split(" ") ?: emptyList<String>()
        numberPart = grzParts.getOrNull(0)
        regionPart = grzParts.getOrNull(1)
        hasSpace = grzParts.size == 2
        etNumber.setText(numberPart)
        etRegion.setText(regionPart)
        focusEmptyPart()
    }

    override fun setHint(hintNumber: String) {
        val parts = hintNumber.split(" ")
        etNumber.hint = parts.getOrNull(0)
        etRegion.hint = parts.getOrNull(1)
    }
}
