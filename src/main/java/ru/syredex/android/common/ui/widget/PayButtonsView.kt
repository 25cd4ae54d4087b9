/*
 * Shows up to four payment buttons (card, Google Pay, SBP, Sber) and tells a listener which one
 * was tapped. setPaymentTypes is the entry point. It derives a visible flag for each button from
 * the available types and an enabled flag from the active types. It then applies visibility,
 * active state, a layout type and default card-button content. The layout type gates the
 * card-button setters, so those setters only take effect when called after setPaymentTypes has
 * left the card button as the sole layout and card is enabled. A guideline splits the row and
 * moves to the far edge when no button besides the card button can show.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import extensions.getApplicationInfoOrNull
import extensions.setSafeOnClickListener
import ru.syredex.android.R
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.payment.entities.PaymentType.CARD
import ru.syredex.android.payment.entities.PaymentType.GOOGLEPAY
import ru.syredex.android.payment.entities.PaymentType.SBP
import ru.syredex.android.payment.entities.PaymentType.SBP_SBER

class PayButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var googlePayButton: GooglePayButton
    private lateinit var roundedButton: RoundedButton
    private lateinit var sbpButton: SbpButton
    private lateinit var sberButton: SberButton
    private lateinit var guideline: Guideline
    lateinit var sbpHighlight: View
        private set
    private lateinit var paymentTypes: PaymentTypesModel.PaymentTypes

    /**
     * Visible flags come from availablePaymentTypes and decide what is shown. The enabled flags
     * below come from activePaymentTypes and only drive active styling and the flag passed to the
     * listener.
     */
    private var cardVisible = false
    private var googlePayVisible = false
    private var sbpVisible = false
    private var sberVisible = false
    /**
     * cardEnabled starts true, so card taps report enabled until setPaymentTypes runs; the other
     * enabled flags start false.
     */
    private var cardEnabled = true
    private var googlePayEnabled = false
    private var sbpEnabled = false
    private var sberEnabled = false
    private var compact = false
    /**
     * Set once during init and only ever switched to true. Sber is shown only when this holds.
     */
    private var sberAppInstalled = false
    /**
     * Holds the split position read from the inflated layout; it is restored whenever a second
     * button can appear.
     */
    private var guidelinePercent = 1.0f

    var onPaymentClickListener: PaymentClickListener? = null

    /**
     * Recomputed by updateType or forced by showRoundButton; the card-button setters check it
     * before applying anything.
     */
    var type: ButtonType = ButtonType.TWO_BUTTONS

    init {
        initViews(context)
    }

    private fun setAvailableTypes(paymentTypes: PaymentTypesModel.PaymentTypes) {
        cardEnabled = paymentTypes.activePaymentTypes.contains(CARD)
        googlePayEnabled = paymentTypes.activePaymentTypes.contains(GOOGLEPAY)
        sbpEnabled = paymentTypes.activePaymentTypes.contains(SBP)
        sberEnabled = paymentTypes.activePaymentTypes.contains(SBP_SBER)
    }

    private fun setVisibleTypes(
        paymentTypes: PaymentTypesModel.PaymentTypes,
        isGooglePayAvailable: Boolean,
        isSberAvailable: Boolean
    ) {
        cardVisible = paymentTypes.availablePaymentTypes.contains(CARD)
        googlePayVisible = paymentTypes.availablePaymentTypes.contains(GOOGLEPAY) && isGooglePayAvailable
        sbpVisible = paymentTypes.availablePaymentTypes.contains(SBP)
        sberVisible = paymentTypes.availablePaymentTypes.contains(SBP_SBER) && sberAppInstalled && isSberAvailable
    }

    private fun checkSberAppInstalled() {
        getApplicationInfoOrNull(context, context.getString(R.string.sber_package))?.let {
            sberAppInstalled = true
        }
    }

    private fun resetGuideline() {
        guideline.setGuidelinePercent(1.0f)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.widget_pay_buttons, this)
        googlePayButton = findViewById(R.id.view_google_pay)!!
        roundedButton = findViewById(R.id.view_button)!!
        sbpButton = findViewById(R.id.view_sbp)!!
        sberButton = findViewById(R.id.view_sber)!!
        sbpHighlight = findViewById(R.id.sbpHighlight)!!
        guideline = findViewById(R.id.payMethodGuideline)!!
        // Must be read before any setGuidelinePercent call, otherwise the layout's own split would
        // be lost after a reset to 1.0.
        guidelinePercent = (guideline.layoutParams as ConstraintLayout.LayoutParams).guidePercent
        setClickListeners()
        checkSberAppInstalled()
    }

    private fun setClickListeners() {
        // Taps fire even for disabled types. The enabled flag is passed along so the listener
        // decides what to do.
        googlePayButton.setSafeOnClickListener {
            onPaymentClickListener?.onPaymentClick(GOOGLEPAY, googlePayEnabled)
        }
        roundedButton.setSafeOnClickListener {
            onPaymentClickListener?.onPaymentClick(CARD, cardEnabled)
        }
        sbpButton.setSafeOnClickListener {
            onPaymentClickListener?.onPaymentClick(SBP, sbpEnabled)
        }
        sberButton.setSafeOnClickListener {
            onPaymentClickListener?.onPaymentClick(SBP_SBER, sberEnabled)
        }
    }

    fun setPaymentTypes(
        paymentTypes: PaymentTypesModel.PaymentTypes,
        isGooglePayAvailable: Boolean,
        isSberAvailable: Boolean = true
    ) {
        this.paymentTypes = paymentTypes
        this.compact = isGooglePayAvailable
        setVisibleTypes(paymentTypes, isGooglePayAvailable, isSberAvailable)
        setAvailableTypes(paymentTypes)
        // Order matters: the flags are set first, and updateType must run after them.
        // updateRoundButtonText then resets title, icon, type, amount and subtitle, wiping
        // anything set earlier through the setters.
        updateVisibility()
        updateActiveState()
        updateType()
        updateRoundButtonText()
    }

    private fun updateActiveState() {
        roundedButton.setActive(cardEnabled)
        googlePayButton.setActive(googlePayEnabled)
        sbpButton.setActive(sbpEnabled)
        sberButton.setActive(sberEnabled)
    }

    private fun updateVisibility() {
        roundedButton.isVisible = cardVisible
        googlePayButton.isVisible = googlePayVisible
        // SBP and Sber share a slot: when Sber is visible, the plain SBP button stays hidden even
        // if SBP is available.
        sbpButton.isVisible = sbpVisible && !sberVisible
        sberButton.isVisible = sberVisible

        // When none of the other buttons is visible, the guideline goes to 100% so the card button
        // takes the full width.
        if (!googlePayVisible && !sbpVisible && !sberVisible) {
            resetGuideline()
        } else {
            guideline.setGuidelinePercent(guidelinePercent)
        }
    }

    private fun updateType() {
        // Branches are checked in order. For example, card visible with Google Pay and SBP hidden
        // gives ROUND_BUTTON, while card plus Google Pay falls through to TWO_BUTTONS.
        type = when {
            cardVisible && !googlePayVisible && !sbpVisible -> ButtonType.ROUND_BUTTON
            !cardVisible && googlePayVisible && !sbpVisible -> ButtonType.GOOGLE_BUTTON
            !cardVisible && !googlePayVisible && sbpVisible -> ButtonType.SBP_BUTTON
            !cardVisible && !googlePayVisible && sberVisible -> ButtonType.SBER_BUTTON
            else -> ButtonType.TWO_BUTTONS
        }
    }

    private fun updateRoundButtonText() {
        roundedButton.title = context.getString(R.string.common_pay_label)
        roundedButton.icon = R.drawable.ic_card
        roundedButton.type = RoundedButton.ButtonType.CENTER
        roundedButton.amount = ""
        roundedButton.subtitle = ""
    }

    fun setRoundButtonTitle(title: String, isSetupNoneDependencyMode: Boolean = false) {
        // The flag bypasses the ROUND_BUTTON and cardEnabled check that the other card-button
        // setters apply.
        if (isSetupNoneDependencyMode)
            roundedButton.title = title
        else if (type == ButtonType.ROUND_BUTTON && cardEnabled)
            roundedButton.title = title
    }

    /**
     * Changes only the views and type. The visibility flags, and so the isXVisible getters, keep
     * their values from setPaymentTypes.
     */
    fun showRoundButton() {
        roundedButton.isVisible = true
        googlePayButton.isVisible = false
        sbpButton.isVisible = false
        sberButton.isVisible = false
        type = ButtonType.ROUND_BUTTON
        resetGuideline()
    }

    fun isCardVisible(): Boolean = cardVisible
    fun isGooglePayVisible(): Boolean = googlePayVisible
    fun isSberVisible(): Boolean = sberVisible
    fun isSbpVisible(): Boolean = sbpVisible

    fun setAmount(amount: String) {
        // Ignored without notice unless the layout type is ROUND_BUTTON and card is active.
        if (type == ButtonType.ROUND_BUTTON && cardEnabled) {
            roundedButton.amount = amount
        }
    }

    fun setBackgroundTint(color: Int) {
        roundedButton.backgroundTint = color
    }

    fun setIcon(@DrawableRes icon: Int) {
        if (type == ButtonType.ROUND_BUTTON && cardEnabled) {
            roundedButton.icon = icon
        }
    }

    fun setIsVisibleSubtitleInRoundButton(isVisible: Boolean) {
        roundedButton.setSubtitleVisibility(isVisible)
    }

    fun setRoundButtonType(type: RoundedButton.ButtonType) {
        if (this.type == ButtonType.ROUND_BUTTON && cardEnabled) {
            roundedButton.type = type
        }
    }

    fun setSubtitle(subtitle: String) {
        if (type == ButtonType.ROUND_BUTTON && cardEnabled) {
            roundedButton.subtitle = subtitle
        }
    }

    fun setTextAllCaps(allCaps: Boolean) {
        roundedButton.setTextAllCaps(allCaps)
    }

    interface PaymentClickListener {
        fun onPaymentClick(paymentType: PaymentType, enabled: Boolean)
    }

    enum class ButtonType {
        ROUND_BUTTON,
        GOOGLE_BUTTON,
        TWO_BUTTONS,
        SBP_BUTTON,
        SBER_BUTTON
    }
}
