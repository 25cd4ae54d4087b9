package app.common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout

/*
 * The extension forms of UiUtils' helpers, for the files that call them on their receiver.
 */

fun Throwable.ignore() = UiUtils.ignoreError(this)

fun TextView.setTextIfNotNull(text: CharSequence?) = UiUtils.setTextIfNotNull(this, text)

@JvmName("setTextIfNotNullOf")
fun setTextIfNotNull(textView: TextView, text: CharSequence?) = UiUtils.setTextIfNotNull(textView, text)

fun TextView.setTextOrHide(text: CharSequence?) = UiUtils.setTextOrHide(this, text)

fun ImageView.setImageTint(color: Int) = UiUtils.setImageTint(this, color)

@JvmName("setImageTintOf")
fun setImageTint(imageView: ImageView, color: Int) = UiUtils.setImageTint(imageView, color)

fun View.tintColor(color: Int) = UiUtils.setTintColor(this, color)

fun Drawable.tintRes(context: Context, @ColorRes colorRes: Int): Drawable = UiUtils.tintDrawableRes(this, context, colorRes)

fun Drawable.tintDrawableRes(context: Context, @ColorRes colorRes: Int): Drawable =
    UiUtils.tintDrawableRes(this, context, colorRes)

/** Turns the view over (180°) or back, then runs callback when the turn ends. */
fun View.rotateView(expanded: Boolean, duration: Long = 200L, callback: (() -> Unit)? = null) {
    animate().rotation(if (expanded) 180f else 0f).setDuration(duration)
        .withEndAction { callback?.invoke() }
        .start()
}

fun View.resetRotation() {
    animate().cancel()
    rotation = 0f
}

fun HorizontalScrollView.animateScrollX(width: Int, duration: Long) = UiUtils.animateScrollX(this, width, duration.toInt())

/**
 * Shows text with highlightedText in its own colour and size, and the rest in the normal colour.
 */
fun TextView.setHighlightedText(
    text: CharSequence,
    highlightedText: String,
    @ColorRes highlightedTextColor: Int,
    @ColorRes normalTextColor: Int,
    @DimenRes imageSizeRes: Int,
) {
    val spannable = SpannableString(text)
    spannable.setSpan(
        ForegroundColorSpan(UiUtils.getColorCompat(context, normalTextColor)), 0, text.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val start = text.indexOf(highlightedText)
    if (start >= 0) {
        val end = start + highlightedText.length
        spannable.setSpan(
            ForegroundColorSpan(UiUtils.getColorCompat(context, highlightedTextColor)), start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            AbsoluteSizeSpan(resources.getDimensionPixelSize(imageSizeRes)), start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    this.text = spannable
}

/** The colour of the resource, with a fully transparent one shown as white. */
fun replaceTransparent(context: Context, @ColorRes colorRes: Int): Int {
    val color = UiUtils.getColorCompat(context, colorRes)
    return if (Color.alpha(color) == 0) Color.WHITE else color
}

fun applyMaskToEditText(inputLayout: TextInputLayout, mask: String) = UiUtils.applyMaskToEditText(inputLayout, mask)

fun trimEditText(inputLayout: TextInputLayout) = UiUtils.trimEditText(inputLayout)

/**
 * Shows text with the required mark in the error colour; a tap on the text runs onClick.
 */
fun TextView.applyRequiredMarkAndNormalizeBulletsForRequiredText(text: String, mark: String, onClick: () -> Unit) {
    val normalized = text.replace("\u2022 ", "\u2022\u00A0")
    val spannable = SpannableString(normalized)
    var index = normalized.indexOf(mark)
    while (index >= 0 && mark.isNotEmpty()) {
        spannable.setSpan(ForegroundColorSpan(Color.RED), index, index + mark.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        index = normalized.indexOf(mark, index + mark.length)
    }
    this.text = spannable
    setOnClickListener { onClick() }
}

fun Context.copyToClipboard(text: String) = UiUtils.copyToClipboard(this, text)

fun Context.openUrlInCustomTab(url: String) = UiUtils.openUrlInCustomTab(this, url)

fun <T : Fragment> T.withRequestKey(requestKey: String): T = apply { UiUtils.withRequestKey(this, requestKey) }

fun Fragment.deliverFragmentResult(result: Bundle) = UiUtils.deliverFragmentResult(this, result)

fun Fragment.setFragmentResultListeners(requestKeys: List<String>, onResult: (String, Bundle) -> Unit) =
    UiUtils.listenForFragmentResults(this, requestKeys, onResult)

/** Parses a colour such as "#FF0000"; a missing or malformed one gives null. */
object ColorParser {
    fun parseColorOrNull(value: String?): Int? = UiUtils.parseColorOrNull(value)
}

fun showToast(context: Context, message: String?) = UiUtils.showToast(context, message)

fun <T> T?.orThrow(): T = UiUtils.returnOrThrow(this)

fun getColorCompat(context: Context, @ColorRes colorRes: Int): Int = UiUtils.getColorCompat(context, colorRes)

fun String.removeSpaces(): String = replace(" ", "").replace("\u00A0", "")

fun String.replaceCommaWithDot(): String = replace(',', '.')

fun String.isValidEmail(): Boolean = UiUtils.isValidEmail(this)

fun isInvalidLength(digits: String): Boolean = UiUtils.isInvalidLength(digits)

fun extractDigits(value: String): String = UiUtils.extractDigits(value)

/** Kopecks as rubles, e.g. 12345 gives 123.45. */
fun kopecksToRubles(kopecks: Long): java.math.BigDecimal = java.math.BigDecimal(kopecks).movePointLeft(2)

/** Kopecks as a plain ruble amount without grouping or sign, e.g. 123456 gives "1234,56". */
fun Long.formatAmountNoSpaces(context: Context): String = UiUtils.formatAmount(this, context)
    .substringBeforeLast('\u00A0').removeSpaces()

/** A ruble amount typed as "1234,5" or "1234.50" in kopecks; text that is no amount gives null. */
fun String.parseKopecks(): Long? = removeSpaces().replaceCommaWithDot().toBigDecimalOrNull()
    ?.movePointRight(2)?.setScale(0, java.math.RoundingMode.DOWN)?.toLong()

/** Each item is followed by the divider, except the last. */
fun <T> List<T>.flatMapList(divider: T): List<T> = UiUtils.flatMapList(this, divider)

fun <T> List<T>.separatedBy(divider: T): List<T> = UiUtils.flatMapList(this, divider)

fun isWebUrl(url: String?): Boolean = UiUtils.startsWithHttp(url)

fun ru.syredex.android.payment.entities.PaymentType.getPaymentNameRes(): Int = UiUtils.getPaymentNameRes(this)

fun getPaymentTitleRes(paymentType: ru.syredex.android.payment.entities.PaymentType): Int =
    UiUtils.getPaymentTitleRes(paymentType)

fun toPaymentMethod(paymentType: ru.syredex.android.payment.entities.PaymentType): String =
    UiUtils.toPaymentMethod(paymentType)

fun ru.syredex.android.payment.entities.PaymentType.toAnalyticsValue(): String = UiUtils.toPaymentMethod(this)
