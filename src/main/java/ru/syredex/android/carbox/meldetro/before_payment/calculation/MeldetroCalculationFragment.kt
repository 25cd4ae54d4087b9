/*
 * Implements a keypad screen for entering a fuel amount either in liters or in money. Every keypad
 * key, preset bubble, mode switch and action button is forwarded to a Moxy presenter. The
 * presenter drives the view back through the PaymentView callbacks, which set the input texts,
 * bubbles, message, title, colors and the pay button state. The two input fields consume every
 * touch, so their text changes only through setLitersValue and setMoneyValue. Fragment results
 * under two request keys, registered in onCreate, tell the presenter either to show a payment or
 * to reload its data.
 */
package ru.syredex.android.carbox.meldetro.before_payment.calculation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import androidx.fragment.app.setFragmentResultListener
import app.base4.BaseViewBindingFragment
import app.ui.binding.FormBinding4
import app.payment.check.MeldetroCheckPaymentFragment
import common.requireValue
import app.common.setTextColorRes
import app.meldetro.view.MeldetroFlowFragment
import app.arguments.navigateTo as openScreen
import app.arguments.setArgs
import moxy.ktx.moxyPresenter
import payment.view.PaymentView
import ru.syredex.android.carbox.meldetro.after_payment.PaymentScreenArgs
import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.common.app.App
import payment3.PaymentBottomSheetFragment

class MeldetroCalculationFragment() : BaseViewBindingFragment<FormBinding4>(), PaymentView {

    companion object {
        fun newInstance(args: CalculationScreenArgs): MeldetroCalculationFragment =
            MeldetroCalculationFragment().apply { setArgs(args) }
    }

    /**
     * The presenter is created lazily inside the moxyPresenter delegate, so arguments are read
     * only when the presenter is first needed. screenArgs is null when there are no arguments or
     * when "args_key" does not hold a CalculationScreenArgs, and requireValue is then applied to
     * that nullable value.
     */
    private val presenter by moxyPresenter {
        App.component().meldetroCalculationPresenter().apply {
            val screenArgs = arguments?.let {
                // From API 33 the typed getParcelable overload is used. Older versions use the
                // deprecated untyped call with a safe cast, so a parcel of another type yields
                // null instead of a ClassCastException.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("args_key", CalculationScreenArgs::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>("args_key") as? CalculationScreenArgs
                }
            }
            setScreenArgs(screenArgs.requireValue())
        }
    }

    /**
     * Overwritten by each attachInputListeners call, so after initViews it holds the connection
     * created for firstInput.
     */
    private var inputConnection: InputConnection? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FormBinding4 = FormBinding4.inflate(inflater, container, false)

    override fun onViewReady() {
        initViews()
    }

    /**
     * Инициализация экрана
     * */
    private fun initViews() {
        setupButtons()
        // Order matters for inputConnection: secondInput is attached first and firstInput last, so
        // the firstInput connection is the one kept.
        attachInputListeners(binding.secondInput)
        attachInputListeners(binding.firstInput)
    }

    /**
     * Обработка кликов на все кнопки NumPad
     * */
    private fun setupButtons() {
        binding.firstImage.setOnClickListener(::onCancelClick)
        binding.secondImage.setOnClickListener(::onPrimaryActionClick)

        // The label ids do not follow digit order (for example label12 is ONE and label17 is
        // ZERO), and this block is the only place that maps views to keys. Check it whenever the
        // layout changes.
        binding.label12.setOnClickListener(::onOneClick)
        binding.label16.setOnClickListener(::onDigitTwoClick)
        binding.label15.setOnClickListener(::onDigitThreeClick)
        binding.label10.setOnClickListener(::onDigitFourClick)
        binding.label9.setOnClickListener(::onDigitFiveClick)
        binding.label14.setOnClickListener(::onDigitSixClick)
        binding.label13.setOnClickListener(::onDigitSevenClick)
        binding.label8.setOnClickListener(::onDigitEightClick)
        binding.label11.setOnClickListener(::onDigitNineClick)
        binding.label17.setOnClickListener(::onDigitZeroClick)
        binding.label4.setOnClickListener(::onFullClick)
        binding.fourthImage.setOnClickListener(::onBackspaceClick)

        binding.label1.setOnClickListener(::onFirstOptionClick)
        binding.label19.setOnClickListener(::onSecondOptionClick)
        binding.label20.setOnClickListener(::onThirdOptionClick)
        binding.label2.setOnClickListener(::onFourthOptionClick)

        binding.button.setOnClickListener(::onNextStepClick)

        // separator1 switches the presenter to liters mode and separator2 switches it to money
        // mode.
        binding.separator1.setOnClickListener(::onLitersModeClick)
        binding.separator2.setOnClickListener(::onMoneyModeClick)
    }

    private fun onCancelClick(view: View) = presenter.onCancelClicked()

    private fun onPrimaryActionClick(view: View) = presenter.onConfirmClicked()

    /*Нажатие на цифры NumPad*/
    private fun onOneClick(view: View) = presenter.onKeyClicked(MeldetroCalculationPresenter.Key.ONE)
    private fun onDigitTwoClick(view: View) = presenter.onKeyClicked(MeldetroCalculationPresenter.Key.TWO)
    private fun onDigitThreeClick(view: View) = presenter.onKeyClicked(MeldetroCalculationPresenter.Key.THREE)
    private fun onDigitFourClick(view: View) = presenter.onKeyClicked(MeldetroCalculationPresenter.Key.FOUR)
    private fun onDigitFiveClick(view: View) = presenter.onKeyClicked(MeldetroCalculationPresenter.Key.FIVE)
    private fun onDigitSixClick(view: View) = presenter.onKeyClicked(MeldetroCalculationPresenter.Key.SIX)
    private fun onDigitSevenClick(view: View) = presenter.onKeyClicked(MeldetroCalculationPresenter.Key.SEVEN)
    private fun onDigitEightClick(view: View) = presenter.onKeyClicked(MeldetroCalculationPresenter.Key.EIGHT)
    private fun onDigitNineClick(view: View) = presenter.onKeyClicked(MeldetroCalculationPresenter.Key.NINE)
    private fun onDigitZeroClick(view: View) = presenter.onKeyClicked(MeldetroCalculationPresenter.Key.ZERO)
    private fun onFullClick(view: View) = presenter.onKeyClicked(MeldetroCalculationPresenter.Key.FULL)
    private fun onBackspaceClick(view: View) = presenter.onKeyClicked(MeldetroCalculationPresenter.Key.BACKSPACE)

    /*Быстрый выбор кол-ва сумм*/
    private fun onFirstOptionClick(view: View) = presenter.onPresetClicked(MeldetroCalculationPresenter.Bubble.FIRST)
    private fun onSecondOptionClick(view: View) = presenter.onPresetClicked(MeldetroCalculationPresenter.Bubble.SECOND)
    private fun onThirdOptionClick(view: View) = presenter.onPresetClicked(MeldetroCalculationPresenter.Bubble.THIRD)
    private fun onFourthOptionClick(view: View) = presenter.onPresetClicked(MeldetroCalculationPresenter.Bubble.FOURTH)

    /*Подтверждение ввода или перейти к вводу платежа*/
    private fun onNextStepClick(view: View) = presenter.onNextStep()

    /*Переключить вид оплаты на литры/деньги*/
    private fun onLitersModeClick(view: View) = presenter.onLitersModeSelected()
    private fun onMoneyModeClick(view: View) = presenter.onMoneyModeSelected()

    /*Поле ввода не открывает системную клавиатуру: касания поглощаются*/
    private fun attachInputListeners(text: EditText) {
        // A fresh EditorInfo is passed each time, and the returned connection replaces any earlier
        // one.
        inputConnection = text.onCreateInputConnection(EditorInfo())
        text.onFocusChangeListener = View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
            onFocusChange(
                view,
                hasFocus
            )
        }
        // onTouchField returns true, so every touch is consumed. The EditText never handles the
        // tap itself, which means a tap neither moves the cursor nor opens the system keyboard.
        // Focus is set only through requestMoneyFieldFocus and requestLitersFieldFocus.
        text.setOnTouchListener(View.OnTouchListener { view: View, motionEvent: MotionEvent ->
            onTouchField(
                view,
                motionEvent
            )
        })
    }

    private fun onFocusChange(view: View?, hasFocus: Boolean) {
    }

    private fun onTouchField(v: View?, event: MotionEvent?): Boolean {
        return true
    }

    override fun tryClose() {
        // Only a MeldetroFlowFragment parent is asked to recalculate. With any other parent,
        // tryClose does nothing.
        when (val parentFragment = parentFragment) {
            is MeldetroFlowFragment -> parentFragment.requestPaymentCalculation()
        }
    }

    /**
     * The bottom sheet is shown on the parent's fragment manager with no tag.
     */
    override fun openPaymentTypesScreen(args: PaymentScreenArgs) {
        PaymentBottomSheetFragment.create(args).show(parentFragmentManager, null)
    }

    override fun setVisibleMessage(visible: Boolean) {
        // INVISIBLE, unlike GONE, keeps the label's space in the layout, so the views around it do
        // not shift when the message toggles.
        binding.label6.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun setPayButtonEnable(isEnable: Boolean) {
        binding.button.isEnabled = isEnable
    }

    override fun setTitle(title: String) {
        binding.label21.text = title
    }

    /**
     * type is passed to setTextColorRes as a color resource, and both labels receive the same
     * color.
     */
    override fun setTypeColor(type: Int) {
        binding.label7.setTextColorRes(type)
        binding.label5.setTextColorRes(type)
    }

    override fun setFuelTypeAndPrice(fuelType: String, price: String) {
        binding.label3.text = fuelType
        binding.label18.text = price
    }

    override fun openCheckPaymentScreen(args: PaymentArgs) {
        // openScreen is the imported alias of navigateTo and receives the check-payment fragment
        // built from the presenter's PaymentArgs.
        openScreen(fragment = MeldetroCheckPaymentFragment.newInstance(args))

    }

    override fun showMessage(message: String, color: Int) {
        binding.label6.text = message
        binding.label6.setTextColorRes(color)
    }

    override fun setBubbles(first: String, second: String, third: String, fourth: String) {
        binding.label1.text = first
        binding.label19.text = second
        binding.label20.text = third
        binding.label2.text = fourth
    }

    override fun setLitersValue(liters: String) {
        // After setText the cursor is moved to the end of the new text. For example, "12.5" puts
        // the selection at index 4, so the caret follows the last digit.
        binding.firstInput.setText(liters)
        binding.firstInput.setSelection(liters.length)
    }

    override fun setMoneyValue(money: String) {
        binding.secondInput.setText(money)
        binding.secondInput.setSelection(money.length)
    }

    override fun goBack() {
        // Pops the back stack of the parent fragment manager, the same manager that
        // openPaymentTypesScreen uses.
        parentFragmentManager.popBackStack()
    }

    override fun requestMoneyFieldFocus() {
        binding.secondInput.requestFocus()
    }

    override fun requestLitersFieldFocus() {
        binding.firstInput.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These listeners are registered in onCreate, before any view exists, so results delivered
        // while the fragment is started reach it. The presenter is touched only inside the
        // callbacks, which means it is created lazily at that point if it does not exist yet.
        setFragmentResultListener("payment_request_key") { _, bundle ->
            val paymentArgs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The PaymentArgs payload is read with the same API-level split as the screen
                // arguments. A missing entry or one of another type gives null, which is then
                // passed to requireValue.
                bundle.getParcelable("argument_payment_request_result", PaymentArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("argument_payment_request_result") as? PaymentArgs
            }
            presenter.showPayment(paymentArgs.requireValue())
        }
        // The error result's bundle is ignored. Receiving it only tells the presenter that data is
        // ready again through onDataReady.
        setFragmentResultListener("payment_error_request_key") { _, _ ->
            presenter.onDataReady()
        }
    }
}
