package app.common

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.config.LinkInfo
import app.config.TextInfo
import ru.syredex.android.R

/**
 * Shows [textInfo] with each of its links clickable; a tap passes the link to [onUrlClick]. A null
 * [textInfo] leaves the view as it is. Links whose range lies outside the text are skipped.
 */
fun TextView.setLinkedText(
    textInfo: TextInfo?,
    isUnderlined: Boolean,
    @ColorRes linkColor: Int = R.color.link,
    @ColorRes linkHighlightColor: Int = R.color.link,
    onUrlClick: (String) -> Unit
) {
    textInfo ?: return
    val spannable = SpannableString(textInfo.text)
    val color = ContextCompat.getColor(context, linkColor)
    textInfo.links.filterIsInstance<LinkInfo>().forEach { link ->
        if (link.startPosition < 0 || link.endPosition > spannable.length || link.startPosition >= link.endPosition) {
            return@forEach
        }
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onUrlClick(link.link)

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = isUnderlined
            }
        }, link.startPosition, link.endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    highlightColor = ContextCompat.getColor(context, linkHighlightColor)
    movementMethod = LinkMovementMethod.getInstance()
    text = spannable
}
