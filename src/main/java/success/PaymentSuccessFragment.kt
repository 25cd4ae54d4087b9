/*
 * A post-payment screen that acts as the presenter's view: it renders the amount, transaction id,
 * a list of items and call-to-action items, and opens links, the number search screen or the main
 * list on request. The arguments bundle from createArguments reaches the main presenter when it is
 * created, and in onCreate the promo and support presenters are bound to it. A rating panel in the
 * toolbar binding has three states: VISIBLE, INVISIBLE while the bottom sheet is expanded, and
 * GONE once dismissed. Moving the sheet switches the panel only between the first two. A receipt
 * e-mail dialog stays open while the presenter validates the address, reporting errors back
 * through showDialogError.
 */
package success

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.RatingBar
import androidx.activity.result.ActivityResult
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import app.adapter.ItemAdapter
import app.adapter.MultiTypeAdapter
import app.settings.autopayment.AutoPaymentRegistrationDialog
import app.base4.BaseViewBindingFragment
import galmevo.WebBottomSheetLayout
import app.common.TextChangeWatcher as TextChangedWatcher
import app.common.UiUtils
import app.common.UrlOpener
import app.ui.binding.CoordinatorListBinding2 as CoordinatorListBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.base2.LoadingDialog
import payment.success.UinInfoView
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.main.MainActivity
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.payment.success.PaymentSuccessPresenter
import ru.syredex.android.support.SupportPresenter
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.uin.find.RenbeLixFindActivity

/**
 * Implements UinInfoView, so the presenter drives this screen through the overridden show, open
 * and hide methods below.
 */
class PaymentSuccessFragment : BaseViewBindingFragment<CoordinatorListBinding>(), UinInfoView {

    companion object {

        /**
         * The arguments are attached before the fragment is added, so the presenter factory can
         * read them when it first runs.
         */
        fun newInstance(
            paymentData: PaymentData,
            transactionId: String,
            uinInfoNumberData: UinInfoNumberData?,
            paymentType: PaymentType?
        ): PaymentSuccessFragment {
            val fragment = PaymentSuccessFragment()
            fragment.arguments = createArguments(paymentData, transactionId, uinInfoNumberData, paymentType)
            return fragment
        }

        /**
         * A null number data or payment type is stored as a null entry under its key, not left out
         * of the bundle.
         */
        fun createArguments(
            paymentData: PaymentData,
            transactionId: String,
            uinInfoNumberData: UinInfoNumberData?,
            paymentType: PaymentType?
        ): Bundle {
            return bundleOf(
                "extra_payment_data" to paymentData,
                "extra_payment_number_info" to uinInfoNumberData,
                "extra_payment_transaction_id" to transactionId,
                "extra_payment_type" to paymentType
            )
        }
    }

    /**
     * The factory hands the fragment arguments to the new presenter, using Bundle.EMPTY when none
     * were set, so onArgumentsReceived always gets a non-null bundle.
     */
    private val presenterDelegate: MoxyKtxDelegate<PaymentSuccessPresenter> =
        MoxyKtxDelegate(mvpDelegate, PaymentSuccessPresenter::class.java.name + ".presenter") {
            App.component.paymentSuccessPresenter()
                .apply { onArgumentsReceived(arguments ?: Bundle.EMPTY) }
        }

    private val promoDataPresenterDelegate: MoxyKtxDelegate<PromoDataPresenter> =
        MoxyKtxDelegate(mvpDelegate, PromoDataPresenter::class.java.name + ".presenter") {
            App.component.promoDataPresenter()
        }

    private val supportPresenterDelegate: MoxyKtxDelegate<SupportPresenter> =
        MoxyKtxDelegate(mvpDelegate, SupportPresenter::class.java.name + ".presenter") {
            App.component.supportPresenter()
        }

    private val presenter by presenterDelegate

    private val promoDataPresenter by promoDataPresenterDelegate

    private val supportPresenter by supportPresenterDelegate

    private lateinit var adapter: MultiTypeAdapter

    private lateinit var ctaAdapter: ItemAdapter

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    /**
     * Holds the last receipt dialog so hideDialog and showDialogError can reach it after
     * showSendingReceiptDialog returns.
     */
    private var dialog: AlertDialog? = null

    /**
     * Replaced each time the receipt dialog is built, and read by onEmailConfirmClick and
     * showDialogError.
     */
    private var emailLayout: TextInputLayout? = null

    private var externalRouter: UrlOpener? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CoordinatorListBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the companion object as receiver, attach and bindPresenter can resolve as members
        // or extensions declared there. Both link a helper presenter to the main one, which is
        // created here on first access.
        with(PromoDataPresenter) { promoDataPresenter.attach(presenter) }
        with(SupportPresenter) { supportPresenter.bindPresenter(presenter) }
        // Results that come back through this opener only ask the presenter to refresh its widget.
        externalRouter = UrlOpener(this, this::onRequestResult)
        // The adapters must exist before initViews assigns them to the lists. The lateinit
        // fields would throw if the view were bound first.
        setupAdapters()
        // A result posted under "request_sending_report" removes the rating panel entirely by
        // setting it to GONE.
        setupReportListener()
    }

    /**
     * Returning true marks the back press as handled, so leaving the screen is up to
     * presenter.close().
     */
    override fun interceptBackPress(): Boolean {
        presenter.close()
        return true
    }

    /**
     * The lists get adapters built in onCreate. The bottom sheet behavior is taken last, after the
     * binding exists.
     */
    override fun View.initViews() = with(binding) {
        applyWindowBackground(R.drawable.background_payment_success)
        actionButton.setOnClickListener(this@PaymentSuccessFragment::onBackClick)
        toolbarBinding.ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener(this@PaymentSuccessFragment::onRatingChanged)
        toolbarBinding.secondImage.setOnClickListener(this@PaymentSuccessFragment::onCloseClick)
        secondRecyclerView.adapter = adapter
        firstRecyclerView.adapter = ctaAdapter
        setupBottomSheet()
    }

    /**
     * Changes the host activity's window, not a view owned by this fragment.
     */
    private fun applyWindowBackground(@DrawableRes backgroundRes: Int) {
        val window = requireActivity().window
        window.statusBarColor = Color.TRANSPARENT
        window.setBackgroundDrawable(UiUtils.getDrawableCompat(requireContext(), backgroundRes))
    }

    private fun setupAdapters() {
        adapter = MultiTypeAdapter(presenter::onItemAction)
        ctaAdapter = ItemAdapter(presenter::onItemClick)
    }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) = presenter.close()

    /**
     * The rating is truncated to an Int, so 3.5 stars is published as 3. The fromUser flag is
     * ignored, so changes made in code are published as well.
     */
    private fun onRatingChanged(@Suppress("UNUSED_PARAMETER") ratingBar: RatingBar, rating: Float, @Suppress("UNUSED_PARAMETER") fromUser: Boolean) =
        presenter.publishClick(rating.toInt())

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) = hideAppRate()

    private fun onRequestResult(@Suppress("UNUSED_PARAMETER") result: ActivityResult) = presenter.refreshWidget()

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.containerLayout)
        // The sheet can be expanded or collapsed but cannot be dragged away into a hidden state.
        bottomSheetBehavior.isHideable = false
    }

    /**
     * Only submits the current text. Dismissing the dialog or showing an error is left to the
     * presenter's later calls.
     */
    private fun onEmailConfirmClick(@Suppress("UNUSED_PARAMETER") view: View) {
        emailLayout?.let { layout -> presenter.submitEmail(UiUtils.getEditTextString(layout)) }
    }

    private fun showKeyboard(editText: EditText) {
        val activity = requireActivity()
        // Sets panning on the whole activity window so the focused field stays in view above the
        // keyboard.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        UiUtils.showKeyboard(activity, editText)
    }

    private fun setupReportListener() {
        setFragmentResultListener("request_sending_report") { _, _ -> hideAppRate() }
    }

    /**
     * The loading dialog lives in the parent fragment manager, so showContent must dismiss it
     * through the same manager.
     */
    override fun showLoading() {
        LoadingDialog.show(parentFragmentManager)
    }

    override fun showContent() {
        LoadingDialog.dismiss(parentFragmentManager)
    }

    override fun showError(payload: Bundle) =
        UiUtils.showToast(requireContext(), UiUtils.getErrorMessage(payload, requireContext()))

    /**
     * The presenter replaces the whole item list on each call.
     */
    override fun updateList(items: List<Any>) = adapter.submitList(items)

    override fun showCTA(items: List<Any>) = ctaAdapter.submitList(items)

    override fun showAmount(amount: String) {
        binding.titleView.text = amount
    }

    override fun showTransactionId(transactionId: String) {
        binding.footerView.text = getString(R.string.payment_title_transaction_id, transactionId)
    }

    override fun showAutoPayment() {
        AutoPaymentRegistrationDialog().apply {
            isCancelable = false
        }.show(childFragmentManager, null)
    }

    override fun showReceiptInfo() {
        binding.captionView.visibility = View.VISIBLE
    }

    override fun showSendingReceiptDialog(email: String) {
        // The view is inflated without a parent because the dialog builder attaches it.
        val dialogView = layoutInflater.inflate(R.layout.view_edit_text, null)
        emailLayout = dialogView.findViewById<TextInputLayout?>(R.id.editTextLayout)
        // If the layout has no editTextLayout, no dialog is shown and the previous dialog
        // reference is kept.
        val layout = emailLayout ?: return
        layout.apply {
            UiUtils.setTextSafely(this, email)
            setHint(R.string.support_dialog_email_hint)
            editText?.apply {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                // Puts the cursor after the prefilled address.
                setSelection(text.length)
                // Any edit of the address clears the shown error
                TextChangedWatcher.addTextChangedListener(this) { _, _, _, _ -> showDialogError(null) }
                // Posted so the keyboard is requested after the field is attached and can take
                // focus.
                post { showKeyboard(this) }
            }
        }
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.payment_alert_title_email)
            .setMessage(R.string.payment_alert_message_email)
            .setView(dialogView)
            .setNegativeButton(R.string.dialog_cancel, null)
            .setPositiveButton(R.string.dialog_send, null)
            .show()
        // The positive button is rebound so the dialog stays open until the address is accepted
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this::onEmailConfirmClick)
        this.dialog = dialog
    }

    override fun openDeeplink(link: String) {
        startActivity(DeepLinkActivity.createIntent(requireContext(), link, true))
    }

    override fun openWebUrl(url: String) {
        externalRouter?.open(requireContext(), url)
    }

    override fun openWebDialog(url: String) {
        WebBottomSheetLayout(requireActivity()).loadUrl(url)
    }

    override fun showFindNumberScreen(numberInfo: UinInfoNumberData, debtType: DebtType) {
        startActivity(RenbeLixFindActivity.createIntent(requireContext(), numberInfo, debtType))
    }

    override fun returnToList(debtType: DebtType) {
        // Any type other than TAX, compared by identity, opens the fines tab.
        val tag = if (debtType === DebtType.TAX) "tag_taxes" else "tag_fines"
        val args = bundleOf("extra_payment_from_success" to true)
        startActivity(MainActivity.createIntent(requireContext(), tag, args))
    }

    /**
     * VISIBLE is also the state that collapseBottomSheet restores.
     */
    override fun showAppRate() = with(binding.toolbarBinding.root) {
        visibility = View.VISIBLE
    }

    override fun showSadRateImage() {
        binding.toolbarBinding.firstImage.setImageResource(R.drawable.img_sad_rate)
    }

    override fun expandBottomSheet() {
        // A visible panel is made INVISIBLE while the sheet is open. A GONE panel stays GONE.
        if (binding.toolbarBinding.root.isVisible) {
            hideLoader()
        }
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun collapseBottomSheet() {
        // Only the INVISIBLE state set by expandBottomSheet is undone. For example, after the
        // close image or a report result sets GONE, collapsing keeps the panel hidden.
        if (binding.toolbarBinding.root.isInvisible) {
            showAppRate()
        }
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun setBackButtonName(@StringRes name: Int) {
        binding.actionButton.setText(name)
    }

    override fun hideKeyboard() {
        view?.let { UiUtils.hideKeyboard(requireContext(), it) }
    }

    override fun hideDialog() {
        dialog?.dismiss()
    }

    /**
     * A null error clears the field's message. If no dialog was shown, or it has been dismissed,
     * nothing changes.
     */
    override fun showDialogError(@StringRes error: Int?) {
        dialog?.let { dialog ->
            if (dialog.isShowing) {
                emailLayout?.error = error?.let(this::getString)
            }
        }
    }

    /**
     * GONE marks the panel as dismissed, so later sheet moves leave it hidden.
     */
    override fun hideAppRate() = with(binding.toolbarBinding.root) {
        visibility = View.GONE
    }

    /**
     * INVISIBLE keeps the panel's space and marks it for restoring on collapse.
     */
    fun hideLoader() = with(binding.toolbarBinding.root) {
        visibility = View.INVISIBLE
    }

    override fun openGooglePlay() {
        UiUtils.openAppStore(requireContext())
    }
}
