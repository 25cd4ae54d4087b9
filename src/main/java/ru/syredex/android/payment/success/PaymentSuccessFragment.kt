/*
 * Shows the screen that follows a successful payment: the amount, the transaction number, two item
 * lists, a rate-the-app block, a bottom sheet and a dialog for sending the receipt by email. The
 * fragment is a passive view. Its Moxy presenter is built from the fragment arguments and pushes
 * state through the PaymentSuccessView methods, while clicks, ratings, adapter actions and the
 * email submit are forwarded back to presenter methods. The loading dialog is found again by its
 * tag, and the email dialog and its input layout are kept in fields so later errors and dismissals
 * can reach them. Results from opened links and the "request_sending_report" fragment result both
 * feed back into this screen.
 */
package ru.syredex.android.payment.success

import al.PaymentSuccessView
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
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import bl.CallToActionAdapter
import bl.ItemAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import base.BaseMvpGenericFragment
import moxy.ktx.moxyPresenter
import ph.ExternalLinkOpener
import ph.TextWatcherHelper
import ph.createShareIntent
import ph.getTextValue
import common.hideSoftKeyboard
import ph.loadDrawable
import ph.openAppSettings
import ph.setLayoutText
import app.common.showKeyboard
import ph.startChooser
import ro.LoadingDialogFragment
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.main.MainActivity
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.support.SupportDialogFragment
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.uin.find.RenbeLixFindActivity
import ru.zengalt.fines.R
import s5.DialogBuilder
import dialog.BlockingDialog
import uh.FragmentPaymentSuccessBinding

class PaymentSuccessFragment : BaseMvpGenericFragment<FragmentPaymentSuccessBinding>(), PaymentSuccessView {

    /**
     * Set in onCreate through initAdapters, before onViewCreated attaches them; reading them
     * earlier throws.
     */
    private lateinit var adapter: ItemAdapter
    private lateinit var ctaAdapter: CallToActionAdapter
    /**
     * Set only in setupBottomSheet from onViewCreated, so collapseBottomSheet or expandBottomSheet
     * must not run before the view exists.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    /**
     * The last email dialog shown, or null until showSendingReceiptDialog builds one;
     * dismissDialog closes it and showEmailError checks that it is showing.
     */
    private var dialog: AlertDialog? = null
    private var emailLayout: TextInputLayout? = null

    /**
     * Created in onCreate; while it is null, openUrl does nothing.
     */
    private var resultSender: ExternalLinkOpener? = null

    /**
     * Built lazily by Moxy; when no arguments were set, initialize receives Bundle.EMPTY instead
     * of null.
     */
    private val presenter by moxyPresenter { App.component().paymentSuccessPresenter().apply { initialize(arguments ?: Bundle.EMPTY) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every result it reports goes to onActivityResult, which tells the presenter that sending
        // finished whatever the result code.
        resultSender = ExternalLinkOpener(
            this::class.java.simpleName,
            requireActivity().activityResultRegistry,
            this,
            ActivityResultCallback<ActivityResult> { onActivityResult(it) }
        )

        initAdapters()
        registerResultListener()
    }

    private fun initAdapters() {
        // Adapter callbacks go straight to the presenter, so the adapters hold no logic of their
        // own.
        adapter = ItemAdapter(presenter::onItemAction)
        ctaAdapter = CallToActionAdapter(presenter::onItemClick)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentPaymentSuccessBinding {
        return FragmentPaymentSuccessBinding.inflate(inflater, parent, false)
    }

    /**
     * Wires clicks and the rating bar, attaches the adapters created in onCreate and then builds
     * the bottom sheet behaviour.
     */
    override fun View.onViewCreated() {
        applyStatusBarBackground(R.drawable.bg_payment_success)

        // The action button and the back press both call presenter.onCloseClick.
        binding.btnAction.setOnClickListener(this@PaymentSuccessFragment::onSubmitClick)
        // The fromUser flag is ignored, so a rating change also reaches the presenter when it was
        // not made by touch.
        binding.ltRateApp.rbRate.setOnRatingBarChangeListener(this@PaymentSuccessFragment::onRatingChanged)
        binding.ltRateApp.btnClose.setOnClickListener(this@PaymentSuccessFragment::onRateAppCloseClick)

        binding.rvItems.adapter = adapter
        binding.rvCallToAction.adapter = ctaAdapter

        setupBottomSheet()
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet).apply {
            // Dragging is off, so only the presenter moves the sheet, through collapseBottomSheet
            // and expandBottomSheet.
            isDraggable = false
        }
    }

    /**
     * Returning true consumes the back press and leaves navigation to the presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.onCloseClick()
        return true
    }

    override fun showAmount(amount: String) {
        binding.tvAmount.text = amount
    }

    override fun setButtonText(resId: Int) {
        binding.btnAction.setText(resId)
    }

    override fun showLoadingDialog() {
        // The dialog cannot be cancelled by the user; only dismissDialog removes it, looking it up
        // by the same tag.
        LoadingDialogFragment().run {
            isCancelable = false
            show(childFragmentManager, "loading_dialog")
        }
    }

    override fun dismissDialog() {
        (childFragmentManager.findFragmentByTag("loading_dialog") as? DialogFragment)?.dismissAllowingStateLoss()
        dialog?.dismiss()
    }

    override fun showSadRateImage() {
        binding.ltRateApp.ivRate.setImageResource(R.drawable.ic_sad_rate)
    }

    override fun showRateApp() {
        binding.ltRateApp.root.visibility = View.VISIBLE
    }

    override fun hideRateApp() {
        binding.ltRateApp.root.visibility = View.GONE
    }

    override fun setItems(items: List<Any>) {
        adapter.setItems(items)
    }

    override fun setCtaItems(items: List<Any>) {
        ctaAdapter.setItems(items)
    }

    override fun showTransactionId(transactionId: String) {
        binding.tvTransactionId.text = getString(R.string.payment_transaction_number, transactionId)
    }

    override fun openDeepLink(link: String) {
        startActivity(DeepLinkActivity.createIntent(requireContext(), link))
    }

    override fun openUrl(url: String) {
        resultSender?.open(requireContext(), url)
    }

    override fun openMainScreen(debtType: DebtType) {
        // TAX leads to "tag_taxes"; every other debt type leads to "tag_fines".
        val tag = if (debtType == DebtType.TAX) "tag_taxes" else "tag_fines"

        val args = bundleOf(
            "extra_payment_from_success" to true
        )

        startActivity(MainActivity.createIntent(requireContext(), tag, args))
    }

    override fun openAppSettings() {
        openAppSettings(requireContext())
    }

    override fun hideSoftKeyboard() {
        // When the fragment has no view, the call does nothing.
        view?.let { view ->
            hideSoftKeyboard(requireContext(), view)
        }
    }

    override fun showBlockingDialog() {
        BlockingDialog.show(parentFragmentManager)
    }

    override fun hideBlockingDialog() {
        BlockingDialog.hide(parentFragmentManager)
    }

    override fun showSupportDialog(rate: Int) {
        // The rating fills the template, so a rating of 2 produces a message that includes the
        // number 2.
        val message = getString(R.string.app_rate_support_template, rate)
        findNavController().navigate(
            R.id.action_paymentSuccessFragment_to_supportDialogFragment,
            SupportDialogFragment.createArguments(message, true)
        )
    }

    override fun showEmailError(error: Int?) {
        // Errors are applied only while the dialog is visible; a null error clears the field,
        // which the text watcher does on every edit.
        if (dialog?.isShowing == true) {
            emailLayout?.error = error?.let { getString(it) }
        }
    }

    override fun showSendingReceiptDialog(email: String) {
        // There is no parent, because the dialog supplies the container when setView is called.
        val container = layoutInflater.inflate(R.layout.dialog_setting_data, null)
        emailLayout = container.findViewById<TextInputLayout>(R.id.tilDialogInput)?.apply {
            setLayoutText(email)
            setHint(R.string.settings_email_hint)

            editText?.apply editText@{
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                // Puts the cursor after the prefilled email, so a 14-character address gets
                // selection 14.
                setSelection(text.length)
                TextWatcherHelper.addTextChangedListener(this) { _, _, _, _ -> showEmailError(null) }
                // Posted so the keyboard is requested after the field is attached and laid out.
                post { showSoftKeyboard(this) }
            }
        }

        // The dialog is only built when the input layout was found
        if (emailLayout != null) {
            // Both buttons start with null listeners; the positive one is replaced below once the
            // dialog is shown and its buttons exist.
            dialog =
                DialogBuilder(requireContext())
                    .setTitle(R.string.payment_success_send_receipt_title)
                    .setMessage(R.string.payment_success_send_receipt_message)
                    .setView(container)
                    .setNegativeButton(R.string.app_cancel, null)
                    .setPositiveButton(R.string.app_send, null)
                    .show()
                    .also { dialog ->
                        // Replaces the default listener so the dialog stays open until the presenter closes it
                        dialog
                            .getButton(DialogInterface.BUTTON_POSITIVE)
                            .setOnClickListener(this::onEmailSendClick)
                    }
        }
    }

    override fun shareReceipt(payload: Bundle) {
        startChooser(requireContext(), createShareIntent(payload, requireContext()))
    }

    override fun collapseBottomSheet() {
        // Restores the rating block only when expandBottomSheet hid it (INVISIBLE). A block hidden
        // as GONE by the close button or the report result stays hidden.
        if (binding.ltRateApp.root.visibility == View.INVISIBLE) {
            showRateApp()
        }
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun openRenbeLix(numberInfo: UinInfoNumberData, debtType: DebtType) {
        startActivity(RenbeLixFindActivity.createIntent(requireContext(), numberInfo, debtType))
    }

    override fun expandBottomSheet() {
        // Hidden as INVISIBLE rather than GONE so that collapseBottomSheet can tell this case
        // apart.
        if (binding.ltRateApp.root.visibility == View.VISIBLE) {
            hideRateAppView()
        }
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun showReceiptInfo() {
        binding.tvReceiptInfo.visibility = View.VISIBLE
    }

    fun hideRateAppView() {
        binding.ltRateApp.root.visibility = View.INVISIBLE
    }

    private fun showSoftKeyboard(editText: EditText) {
        val activity = this.requireActivity()
        // Makes the window pan instead of resize when the keyboard opens, then shows the keyboard
        // for the field.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        showKeyboard(activity, editText)
    }

    private fun onRateAppCloseClick(v: View) {
        hideRateApp()
    }

    private fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        // The rating is truncated toward zero, so 3.5 stars reaches the presenter as 3.
        presenter.rateApp(rating.toInt())
    }

    private fun onEmailSendClick(v: View) {
        // When the input layout was not found no dialog exists, so this only runs with a layout;
        // the raw field text goes to the presenter.
        emailLayout?.let {
            value ->
            presenter.sendReceipt(value.getTextValue())
        }
    }

    private fun onActivityResult(result: ActivityResult) {
        presenter.onSendingFinished()
    }

    private fun onSubmitClick(v: View) {
        presenter.onCloseClick()
    }

    private fun applyStatusBarBackground(resId: Int) {
        val window = requireActivity().window
        // The status bar is made transparent so the window background drawable shows behind it.
        window.statusBarColor = Color.TRANSPARENT
        window.setBackgroundDrawable(loadDrawable(requireContext(), resId))
    }

    private fun registerResultListener() {
        // Any result posted under this key hides the rating block; the key and bundle are ignored.
        setFragmentResultListener("request_sending_report") { _, _ ->
            hideRateApp()
        }
    }

    companion object {
        fun newInstance(
            data: PaymentData,
            transactionId: String,
            numberInfo: UinInfoNumberData?,
            paymentType: PaymentType?
        ): PaymentSuccessFragment {
            val fragment = PaymentSuccessFragment()
            // Arguments are set before the fragment is attached, so the presenter can read them in
            // initialize.
            fragment.arguments = createArguments(data, transactionId, numberInfo, paymentType)
            return fragment
        }

        fun createArguments(
            data: PaymentData,
            transactionId: String,
            numberInfo: UinInfoNumberData?,
            paymentType: PaymentType?
        ): Bundle {
            // numberInfo and paymentType may be null and are then stored under their keys as null
            // values.
            return bundleOf(
                "extra_payment_data" to data,
                "extra_payment_number_info" to numberInfo,
                "extra_payment_transaction_id" to transactionId,
                "extra_payment_type" to paymentType
            )
        }
    }
}
