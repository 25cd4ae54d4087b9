package app.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.math.ceil

// Extension forms of the UiUtils helpers that the profile and registration screens call.

fun String.normalizeVehicleNumber(): String = UiUtils.normalizeVehicleNumber(this)

fun String.removeWhitespace(): String = replace("\\s".toRegex(), "")

@JvmName("removeWhitespaceOf")
fun removeWhitespace(value: String): String = value.removeWhitespace()

fun TextInputLayout.setErrorState(enabled: Boolean) = UiUtils.setErrorState(this, enabled)

@JvmName("setErrorStateOf")
fun setErrorState(inputLayout: TextInputLayout, enabled: Boolean) = UiUtils.setErrorState(inputLayout, enabled)

fun EditText.disableSuggestions() = UiUtils.disableSuggestions(this)

fun TextInputLayout.applyMaskToEditText(mask: String) = UiUtils.applyMaskToEditText(this, mask)

fun Context.toast(message: CharSequence?) {
    Toast.makeText(this, message ?: "", Toast.LENGTH_SHORT).show()
}

/**
 * Calls [listener] on every edit of the field with the text before the change, the removed text,
 * the inserted text and the text after it.
 */
fun TextInputLayout.setFocusListener(listener: EditText.(String, String, String, String) -> Unit) {
    val editText = editText ?: return
    editText.addTextChangedListener(object : TextWatcher {
        private var before = ""
        private var removed = ""

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            val text = s?.toString().orEmpty()
            before = text.substring(0, start)
            removed = text.substring(start, start + count)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val text = s?.toString().orEmpty()
            editText.listener(this.before, removed, text.substring(start, start + count), text.substring(start + count))
        }

        override fun afterTextChanged(s: Editable?) = Unit
    })
}

fun Double?.isPositive(): Boolean = this != null && this > 0

/** A whole number rounded up, e.g. 1.2 as "2"; null as "". */
fun Double?.ceilToString(): String = this?.let { ceil(it).toLong().toString() }.orEmpty()

fun formatEnginePower(enginePower: Double?): String = enginePower.ceilToString()

/** A ten-character STS number as "00 XX 000000"; any other length stays as it is. */
fun String.toVehicleNumberFormatted(): String {
    val value = removeWhitespace()
    return if (value.length == 10) "${value.substring(0, 2)} ${value.substring(2, 4)} ${value.substring(4)}" else this
}

/** A card number shown by its last four digits. */
fun formatCardNumber(number: String): String = "•••• " + number.filter { it.isDigit() || it == '*' }.takeLast(4)

/** A dialog that tells the error of [this] payload. */
fun Bundle.createDialog(context: Context): Dialog =
    AlertDialog.Builder(context)
        .setMessage(getErrorMessage(context))
        .setPositiveButton(android.R.string.ok, null)
        .create()

fun Context.showDialog(dialog: Dialog) = dialog.show()

fun Completable.observeOnUi(): Completable = observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.observeOnUi(): Single<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.uiObserve(): Single<T> = observeOn(AndroidSchedulers.mainThread())

fun observeCompletableOnMainThread(completable: Completable): Completable = completable.observeOn(AndroidSchedulers.mainThread())
