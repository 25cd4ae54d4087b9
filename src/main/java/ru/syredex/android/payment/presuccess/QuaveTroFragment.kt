/*
 * Shows the screen that the Google Pay fragment opens on pre-success: amount, transaction number,
 * subtitle, an item list, and a call-to-action list inside a bottom sheet that only the presenter
 * can expand or collapse. onCreate builds the link opener and both adapters, sending item clicks
 * to onItemAction and call-to-action clicks to onItemClick. setupViews then attaches those
 * adapters, so it relies on onCreate having run first. The presenter, built from the arguments
 * bundle, fills the views through the view methods and picks the exit: a deep link, an external
 * URL, RenbeLixFindActivity or the main screen.
 */
package ru.syredex.android.payment.presuccess

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import base.BaseMvpGenericFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cta.CallToActionAdapter
import databinding.PaymentPreSuccessBinding
import dialog.BlockingDialog
import app.util.singletons.ItemsAdapter
import moxy.ktx.MoxyKtxDelegate
import quavetro.QuaveTroView
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.main.MainActivity
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.uin.find.RenbeLixFindActivity
import ru.zengalt.fines.R
import util.ExternalLinkOpener
import app.common.getDrawableCompat
import app.common.getErrorMessage
import util.showMessage

class QuaveTroFragment : BaseMvpGenericFragment<PaymentPreSuccessBinding>(), QuaveTroView {

    companion object QuaveTroArgs {
        fun buildArguments(
            paymentData: PaymentData,
            transactionId: String,
            info: UinInfoNumberData?,
            paymentType: PaymentType?
        ): Bundle {
            // Uses the same keys as PaymentGoogleFragment's arguments, plus the transaction id and
            // the payment type; paymentType may be null.
            return bundleOf(
                "extra_payment_data" to paymentData,
                "extra_payment_number_info" to info,
                "extra_payment_transaction_id" to transactionId,
                "extra_payment_type" to paymentType
            )
        }

        /**
         * Builds the fragment directly with the same bundle, for callers that do not use a
         * navigation action.
         */
        fun newInstance(
            paymentData: PaymentData,
            transactionId: String,
            info: UinInfoNumberData?,
            paymentType: PaymentType?
        ) = QuaveTroFragment()
            .apply {
                arguments = buildArguments(paymentData, transactionId, info, paymentType)
            }
    }

    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        QuaveTroPresenter::class.java.name + ".presenter",
        QuaveTroPresenterFactory()
    )
    /**
     * Set in onCreate; until then openUrl does nothing, because of the safe call.
     */
    private var deepLinkOpener: ExternalLinkOpener? = null

    /**
     * Both adapters are lateinit and created in onCreate, so setupViews, showItems and
     * showCtaItems must not run before onCreate.
     */
    private lateinit var adapter: ItemsAdapter
    private lateinit var ctaAdapter: CallToActionAdapter
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    override fun showAmount(amount: String) {
        getBinding().amount.text = amount
    }

    /**
     * Back goes to the same presenter handler as the action button, and this returns true.
     */
    override fun handleBackPress(): Boolean {
        presenter.onCloseClick()
        return true
    }

    override fun View.setupViews() {
        // This changes the host activity's window, not only this fragment's view.
        applyBackground(R.drawable.bg_payment_pre_success)

        getBinding().actionButton.setOnClickListener { presenter.onCloseClick() }

        getBinding().itemsList.adapter = adapter
        getBinding().ctaList.adapter = ctaAdapter

        // Must run before expandBottomSheet or collapseBottomSheet, which would otherwise touch an
        // uninitialized bottomSheetBehavior.
        setupBottomSheet()
    }

    override fun showTransactionNumber(transactionId: String) {
        getBinding().transactionNumber.text = getString(R.string.payment_transaction_number, transactionId)
    }

    override fun showPrimaryButtonText(textRes: Int) {
        getBinding().actionButton.setText(textRes)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PaymentPreSuccessBinding {
        return PaymentPreSuccessBinding.inflate(inflater, container, false)
    }

    override fun collapseBottomSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun openDeepLink(link: String) {
        startActivity(DeepLinkActivity.createIntent(requireContext(), link))
    }

    override fun showCtaItems(items: List<Any>) {
        ctaAdapter.setItems(items)
    }

    override fun showSubtitle(textRes: Int) {
        getBinding().subtitle.setText(textRes)
    }

    override fun showLoading() {
        // Shows and hides the dialog on parentFragmentManager, unlike the Google Pay fragment,
        // which uses its child manager.
        BlockingDialog.show(parentFragmentManager)
    }

    override fun openUrl(url: String) {
        deepLinkOpener?.open(requireContext(), url)
    }

    override fun openRenbeLix(numberInfo: UinInfoNumberData, debtType: DebtType) {
        startActivity(RenbeLixFindActivity.createIntent(requireContext(), numberInfo, debtType))
    }

    override fun showErrorDialog(payload: Bundle) {
        // Shows the message through showMessage rather than a dialog, so the presenter gets no
        // close callback here.
        showMessage(requireContext(), getErrorMessage(payload, requireContext()))
    }

    override fun expandBottomSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun openMainScreen(debtType: DebtType) {
        // TAX maps to "tag_taxes", and every other DebtType maps to "tag_fines".
        val tags = if (debtType == DebtType.TAX) "tag_taxes" else "tag_fines"

        startActivity(MainActivity.createIntent(requireContext(), tags))
    }

    override fun showItems(items: List<Any>) {
        adapter.setItems(items)
    }

    override fun hideLoading() {
        BlockingDialog.hide(parentFragmentManager)
    }

    private fun applyBackground(drawableRes: Int) {
        val window = requireActivity().window

        // The transparent status bar lets the window background drawable show behind it; neither
        // change is restored here.
        window.statusBarColor = Color.TRANSPARENT
        window.setBackgroundDrawable(getDrawableCompat(requireContext(), drawableRes))
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(getBinding().bottomSheet)
            .apply { isDraggable = false }
    }

    private inner class QuaveTroPresenterFactory : Function0<QuaveTroPresenter> {
        override fun invoke(): QuaveTroPresenter {
            return App.appComponent().quaveTroPresenter()
                .apply { setArguments(arguments ?: Bundle.EMPTY) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created with the activity's result registry and this fragment as owner; a result from an
        // opened link only triggers onLinkActivityResult, and its contents are ignored.
        deepLinkOpener = ExternalLinkOpener(
            QuaveTroFragment::class.java.simpleName,
            requireActivity().activityResultRegistry,
            this,
            ActivityResultCallback<ActivityResult> { presenter.onLinkActivityResult() }
        )

        // Item clicks go to onItemAction and call-to-action clicks go to onItemClick, both passing
        // the item and its bundle unchanged.
        adapter = ItemsAdapter(ClickItemHandler(presenter))
        ctaAdapter = CallToActionAdapter(ClickCallToActionHandler(presenter))
    }

}
