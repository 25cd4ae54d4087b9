package app.commission


import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.common.TextChangeWatcher
import app.common.disableSuggestions
import app.common.getColorCompat
import payment.name.NameVO
import ru.syredex.android.common.entities.DebtType

internal class DebtEditHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.item_debt_edit

    private val titleView: TextView = findView(R.id.cautionView)
    private val surnameInput: EditText = findView(R.id.surnameInput)
    private val numberInput: EditText = findView(R.id.numberInput)
    private val seriesInput: EditText = findView(R.id.seriesInput)

    private val neutralColor: Int = context.getColorCompat(R.color.gray)
    private val validColor: Int = context.getColorCompat(R.color.green)
    private val invalidColor: Int = context.getColorCompat(R.color.red)

    // The watchers the last bind added, removed before the next bind sets its texts, so a recycled
    // holder writes nothing into the item it showed before.
    private val watchers = mutableMapOf<EditText, TextWatcher>()

    private fun clearInputs() {
        watchers.forEach { (input, watcher) -> input.removeTextChangedListener(watcher) }
        surnameInput.disableSuggestions()
        numberInput.disableSuggestions()
        seriesInput.disableSuggestions()
    }

    private fun EditText.watch(listener: EditText.(String, String, String, String) -> Unit) {
        val watcher = TextChangeWatcher(this, listener)
        watchers[this] = watcher
        addTextChangedListener(watcher)
    }

    /**
     * Tints this field for the focused and unfocused states from one check. A true result gives
     * invalidColor in both states. A false result gives validColor when focused and neutralColor
     * otherwise. The field also requests focus whenever the check is true.
     */
    private fun EditText.applyTint(check: (Editable) -> Boolean) {
        // ColorStateList uses the first state set that matches, so the focused entry must come
        // before the unfocused one. Each colour pairs with the state at the same index.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(-android.R.attr.state_focused)
        )
        val focused = if (check(text)) invalidColor else validColor
        val unfocused = if (check(text)) invalidColor else neutralColor
        val colors = intArrayOf(focused, unfocused)
        val tint = ColorStateList(states, colors)
        ViewCompat.setBackgroundTintList(this, tint)
        // Fields are bound in the order series, number, surname, so the last one whose check
        // passes keeps the focus.
        if (check(text)) {
            requestFocus()
        }
    }

    // True when the item has an error and the field is empty.
    private class EmptyInputCheck(val payment: NameVO) : (Editable) -> Boolean {
        override fun invoke(editable: Editable): Boolean {
            return payment.hasError && editable.isEmpty()
        }
    }

    // True when the item has an error and fewer than two characters remain once dashes are removed.
    private class AmountValidator(private val payment: NameVO) : (Editable) -> Boolean {
        override fun invoke(editable: Editable): Boolean {
            // Example: "12-3" becomes "123" (length 3), which gives false. "1-" becomes "1"
            // (length 1), which gives true if hasError is set.
            return payment.hasError && Regex("-").replace(editable, "").length < 2
        }
    }

    /**
     * Number is bound before surname because the surname field reuses the validator that
     * bindNumberInput returns.
     */
    override fun bind(item: Any) {
        item as NameVO
        clearInputs()
        bindTitle(item)
        bindSeriesInput(item)
        bindNumberInput(item)
            .let { bindSurnameInput(item, it) }
    }

    private fun bindNumberInput(payment: NameVO): AmountValidator {
        val numberValidator = AmountValidator(payment)
        // The text is set before this bind adds its listener, so this bind's listener does not
        // fire for it.
        numberInput.setText(payment.person.name)
        numberInput.applyTint(numberValidator)
        // The callback runs before the trimmed text is stored, so at callback time payment.person
        // still holds the previous number.
        numberInput.watch { _, _, _, _ ->
            callback?.invoke(payment, bundleOf())
            payment.person.name = text.toString().trim()
            applyTint(numberValidator)
        }
        return numberValidator
    }

    private fun bindTitle(payment: NameVO) {
        titleView.setText(payment.cautionText)
        titleView.isVisible = payment.paymentType != DebtType.TAX && payment.cautionText.isNotBlank()
    }

    private fun bindSeriesInput(payment: NameVO) {
        val seriesValidator = EmptyInputCheck(payment)
        seriesInput.setText(payment.person.patronymic)
        seriesInput.applyTint(seriesValidator)
        seriesInput.watch { _, _, _, _ ->
            callback?.invoke(payment, bundleOf())
            payment.person.patronymic = text.toString().trim()
            applyTint(seriesValidator)
        }
    }

    private fun bindSurnameInput(payment: NameVO, numberValidator: AmountValidator) {
        surnameInput.setText(payment.person.surname)
        // Surname is tinted by the number field's rule, applied to the surname's own text.
        surnameInput.applyTint(numberValidator)
        surnameInput.watch { _, _, _, _ ->
            callback?.invoke(payment, bundleOf())
            payment.person.surname = text.toString().trim()
            applyTint(numberValidator)
        }
    }
}
