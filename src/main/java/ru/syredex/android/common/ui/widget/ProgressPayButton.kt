package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import ru.syredex.android.R

/**
 * The pay block of a fine: the payment buttons (SUCCESS once the payment options have loaded), a
 * loader while a payment is prepared, or the error with its code and a help button. setType
 * switches between them; PAY, the start state, shows none of them (a paid fine loads no options).
 */
class ProgressPayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class PayButtonType { PAY, LOADING, ERROR, SUCCESS }

    interface ProgressPayButtonListener {
        fun onPayClick()

        fun onHelpClick() = Unit
    }

    val payButtonsView = PayButtonsView(context)
    private val progress = ProgressBar(context)
    private val errorText = TextView(context)
    private val errorCodeText = TextView(context)
    private val helpButton = Button(context)
    private var listener: ProgressPayButtonListener? = null

    var type: PayButtonType = PayButtonType.PAY
        private set

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        errorText.setTextColor(context.getColor(R.color.pay_button_error))
        errorText.gravity = Gravity.CENTER
        errorCodeText.gravity = Gravity.CENTER
        helpButton.setText(R.string.pay_button_help)
        helpButton.setOnClickListener { listener?.onHelpClick() }
        // A tap on the error message tries the payment again.
        errorText.setOnClickListener { listener?.onPayClick() }
        listOf(payButtonsView, progress, errorText, errorCodeText, helpButton).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        setType(PayButtonType.PAY)
    }

    fun setListener(listener: ProgressPayButtonListener?) {
        this.listener = listener
    }

    fun setType(type: PayButtonType) {
        this.type = type
        payButtonsView.visibility = if (type == PayButtonType.SUCCESS) View.VISIBLE else View.GONE
        progress.visibility = if (type == PayButtonType.LOADING) View.VISIBLE else View.GONE
        val error = type == PayButtonType.ERROR
        errorText.visibility = if (error && !errorText.text.isNullOrEmpty()) View.VISIBLE else View.GONE
        errorCodeText.visibility = if (error && !errorCodeText.text.isNullOrEmpty()) View.VISIBLE else View.GONE
        helpButton.visibility = if (error) View.VISIBLE else View.GONE
    }

    fun setErrorMessage(message: String?) {
        errorText.text = message
    }

    fun setErrorCode(code: Int?) {
        errorCodeText.text = code?.let { context.getString(R.string.pay_button_error_code, it) }
    }

    fun showError() = setType(PayButtonType.ERROR)

    /**
     * Clears the error and goes back to the start state.
     */
    fun reset() {
        errorText.text = null
        errorCodeText.text = null
        setType(PayButtonType.PAY)
    }
}
