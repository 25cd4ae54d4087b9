package app.common

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.syredex.android.R

private const val LOG_TAG = "Syredex"
private const val KEY_ERROR = "error"
private const val KEY_ERROR_MESSAGE = "error_message"

/** An error that ends a chain nobody waits on is only logged. */
fun ignoreError(error: Throwable) {
    Log.w(LOG_TAG, error)
}

@JvmName("ignoreErrorOf")
fun Throwable.ignoreError() = ignoreError(this)

fun logMessage(priority: Int, message: Any?) {
    Log.println(priority, LOG_TAG, message.toString())
}

fun <T> Single<T>.observeOnMainThread(): Single<T> = observeOn(AndroidSchedulers.mainThread())
fun <T> Flowable<T>.observeOnMainThread(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())
fun <T> Observable<T>.observeOnMainThread(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
fun <T> Maybe<T>.observeOnMainThread(): Maybe<T> = observeOn(AndroidSchedulers.mainThread())
fun Completable.observeOnMainThread(): Completable = observeOn(AndroidSchedulers.mainThread())

/** Runs the work on the io scheduler and delivers the result on the main thread. */
fun <T> Single<T>.synchronizeSingle(): Single<T> =
    subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
fun Completable.synchronize(): Completable =
    subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** A value the caller needs: null means the screen was built without it. */
fun <T> T?.returnOrThrow(): T = this ?: throw IllegalStateException("Required value is null")

/** The error payload a view shows: the error itself and its message. */
fun errorToBundle(error: Throwable): Bundle = Bundle().apply {
    putSerializable(KEY_ERROR, error)
    putString(KEY_ERROR_MESSAGE, error.message)
}

fun Bundle.getErrorMessage(context: Context?): String =
    getString(KEY_ERROR_MESSAGE)?.takeIf { it.isNotBlank() }
        ?: context?.getString(R.string.error_other).orEmpty()

fun showErrorFromBundle(context: Context, payload: Bundle) {
    context.showToast(payload.getErrorMessage(context))
}

fun Context?.showToast(message: String?) {
    if (this == null || message.isNullOrEmpty()) return
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context?.showToast(@StringRes messageRes: Int) {
    this?.showToast(getString(messageRes))
}

@ColorInt
fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun Context.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable? = ContextCompat.getDrawable(this, drawableRes)

fun View.setTintRes(@ColorRes colorRes: Int) {
    setTintColor(context.getColorCompat(colorRes))
}

fun View.setTintColor(@ColorInt color: Int) {
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(context.getColorCompat(colorRes))
}

fun TextInputLayout.getEditTextString(): String = editText?.text?.toString().orEmpty()

/** Sets the text and keeps the cursor at its end. */
fun TextInputLayout.setTextSafely(text: String?) {
    editText?.setTextSafely(text)
}

fun EditText.setTextSafely(text: String?) {
    if (this.text?.toString() == text) return
    setText(text)
    setSelection(this.text?.length ?: 0)
}

fun TextInputLayout.addTextChangedListener(listener: (String, String, String, String) -> Unit) {
    editText?.addTextChangedListener(listener)
}

/** Reports each edit as the text before it, the removed text, the inserted text and the text after it. */
fun EditText.addTextChangedListener(listener: (String, String, String, String) -> Unit) {
    addTextChangedListener(TextChangeWatcher(this) { _, before, old, new, after -> listener(before, old, new, after) })
}

fun hideKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: View(activity)
    hideKeyboard(activity, view)
}

fun hideKeyboard(context: Context?, view: View?) {
    if (context == null || view == null) return
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyboardFrom")
fun Context.hideKeyboard(view: View) = hideKeyboard(this, view)

@JvmName("hideKeyboardOf")
fun Activity.hideKeyboard() = hideKeyboard(this)

fun Activity.showKeyboard(view: View) {
    view.showKeyboard()
}

fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun String.startsWithHttp(): Boolean = startsWith("http://") || startsWith("https://")

/** True when the app runs under Robolectric rather than on a device. */
fun isRobolectric(): Boolean = android.os.Build.FINGERPRINT == "robolectric"

fun log(priority: Int, message: String) = logMessage(priority, message)

/** True for the failures that mean there is no usable connection, as ErrorMessages tells them apart. */
fun Throwable.isNetworkError(): Boolean =
    this is java.net.UnknownHostException || this is java.net.ConnectException || this is javax.net.ssl.SSLException

fun Context.appVersionName(): String = UiUtils.appVersionName(this)
