/*
 * Acts as the passive view of QuaveTroPresenter through moxy. Presenter commands arrive in the
 * view methods, which fill text views, feed two list adapters, drive a non-hideable bottom sheet,
 * show a loading dialog or a toast, and start other activities. User input goes back to the
 * presenter from the close button, the back press, the list item callbacks and the URL opener's
 * callback. onCreate builds the adapters and the opener before onBindViews attaches them.
 * bottomSheetBehavior is set only at the end of onBindViews, so an expand or collapse command
 * before then throws UninitializedPropertyAccessException.
 */
package quavetro

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import app.base4.BaseViewBindingFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.common.UiUtils
import app.common.UrlOpener
import app.adapter.ItemAdapter
import factory.pairOf
import app.ui.binding.CoordinatorListBinding
import app.base2.LoadingDialog
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.main.MainActivity
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.payment.presuccess.QuaveTroPresenter
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.uin.find.RenbeLixFindActivity
import screens.ScreenAdapter
import payment.factory.UinInfoExtendedView
import galmevo.WebBottomSheetLayout

/**
 * Экран пре-успеха. Показывает статус и сумму транзакции.
 */
class QuaveTroFragment : BaseViewBindingFragment<CoordinatorListBinding>(), UinInfoExtendedView {

    /**
     * The factory runs when moxy creates the presenter, and only then does the presenter receive
     * the fragment arguments; with no arguments it gets Bundle.EMPTY.
     */
    private val presenter by moxyPresenter {
        val paymentPresenter: QuaveTroPresenter = App.appComponent().quaveTroPresenter()
        paymentPresenter.onArgumentsReceived(arguments ?: Bundle.EMPTY)
        paymentPresenter
    }
    private val promoDataPresenter by moxyPresenter { App.appComponent().promoDataPresenter() }

    private var resultLauncher: UrlOpener? = null
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    private lateinit var adapter: ScreenAdapter
    private lateinit var ctaAdapter: ItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pages opened through openWebUrl go through this opener, whose callback asks the
        // presenter to refreshWidget.
        resultLauncher = UrlOpener(this) {
            presenter.refreshWidget()
        }

        // The payload is cast with as Bundle, so a null or non-Bundle payload throws; the lambda's
        // value is the item paired with its payload.
        adapter = ScreenAdapter { item, payload ->
            presenter.onItemAction(item, payload as Bundle)
            item to payload
        }
        ctaAdapter = ItemAdapter { item, payload ->
            presenter.onItemClick(item, payload)
        }

        // Calls attach on the promo presenter with the payment presenter as its argument, inside
        // with(PromoDataPresenter) so that the members of that companion are in scope.
        with(PromoDataPresenter) { promoDataPresenter.attach(presenter) }
    }

    /**
     * attachToParent is false because the fragment attaches the returned view itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CoordinatorListBinding =
        CoordinatorListBinding.inflate(inflater, container, false)

    /**
     * list2 shows the screen items from updateList, and list1 shows the items from showCTA.
     */
    override fun onBindViews(view: View) {
        applyWindowStyle(2131230931)
        binding.apply {
            button.setOnClickListener { presenter.close() }
            list2.adapter = adapter
            list1.adapter = ctaAdapter
        }
        initBottomSheet()
    }

    /**
     * Routes back navigation through presenter.close, the same path as the button, and returns
     * true.
     */
    override fun interceptBackPress(): Boolean {
        presenter.close()
        return true
    }

    override fun openWebDialog(url: String) {
        WebBottomSheetLayout(requireActivity()).loadUrl(url)
    }

    override fun showTransactionId(transactionId: String) {
        binding.textView5.text = getString(2131953316, transactionId)
    }

    override fun showFindNumberScreen(numberInfo: UinInfoNumberData, debtType: DebtType) {
        val intent = RenbeLixFindActivity.createIntent(requireContext(), numberInfo, debtType)
        startActivity(intent)
    }

    override fun collapseBottomSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun showAmount(amount: String) {
        binding.textView1.text = amount
    }

    override fun expandBottomSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun updateList(items: List<Any>) {
        adapter.submitItems(items)
    }

    override fun showCTA(items: List<Any>) {
        ctaAdapter.submitList(items)
    }

    /**
     * TAX opens the main screen with the tag_taxes action; every other debt type gets tag_fines.
     */
    override fun returnToList(debtType: DebtType) {
        val action = if (debtType == DebtType.TAX) "tag_taxes" else "tag_fines"
        startActivity(MainActivity.createIntent(requireContext(), action))
    }

    override fun openDeeplink(link: String) {
        startActivity(DeepLinkActivity.createIntent(requireContext(), link, true))
    }

    override fun setBackButtonName(@StringRes textRes: Int) {
        binding.button.setText(textRes)
    }

    /**
     * Goes through resultLauncher so that its callback can ask for refreshWidget; if the launcher
     * is null, nothing opens.
     */
    override fun openWebUrl(url: String) {
        resultLauncher?.open(requireContext(), url)
    }

    override fun showStatusInfoDesc(@StringRes textRes: Int) {
        binding.textView3.setText(textRes)
    }

    /**
     * The dialog lives in the parent fragment manager, which is where showContent dismisses it.
     */
    override fun showLoading() {
        LoadingDialog.show(parentFragmentManager)
    }

    override fun showContent() {
        LoadingDialog.dismiss(parentFragmentManager)
    }

    override fun showError(payload: Bundle) {
        UiUtils.showToast(requireContext(), UiUtils.getErrorMessage(payload, requireContext()))
    }

    private fun applyWindowStyle(@DrawableRes backgroundRes: Int) {
        requireActivity().window.apply {
            statusBarColor = Color.TRANSPARENT
            setBackgroundDrawable(UiUtils.getDrawableCompat(requireContext(), backgroundRes))
        }
    }

    private fun initBottomSheet() {
        // BottomSheetBehavior.from throws if binding.frame has no BottomSheetBehavior inside a
        // CoordinatorLayout. With isHideable false the sheet can't be dragged away, so the
        // presenter's collapse and expand calls always have a sheet to act on.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.frame).apply {
            isHideable = false
        }
    }

    companion object {

        /**
         * Create and initialize a new instance of [QuaveTroFragment] with necessary data
         *
         * @param paymentData payment data
         * @param transactionId transaction id
         * @param numberInfo number info
         * @param paymentType payment type
         * @return a new instance of [QuaveTroFragment]
         */
        fun newInstance(
            paymentData: PaymentData,
            transactionId: String,
            numberInfo: UinInfoNumberData?,
            paymentType: PaymentType?
        ): QuaveTroFragment {
            return QuaveTroFragment().apply {
                arguments = createArguments(paymentData, transactionId, numberInfo, paymentType)
            }
        }

        /**
         * Create and initialize a new [Bundle] instance with necessary data to create a new instance of
         * [QuaveTroFragment]. Serves as complementary part for [newInstance].
         *
         * @param paymentData payment data
         * @param transactionId transaction id
         * @param numberInfo number info
         * @param paymentType payment type
         * @return a new [Bundle] instance with necessary data
         */
        fun createArguments(
            paymentData: PaymentData,
            transactionId: String,
            numberInfo: UinInfoNumberData?,
            paymentType: PaymentType?
        ): Bundle {
            // numberInfo and paymentType may be null, and bundleOf stores a null value under its
            // key; it throws for a value type a Bundle cannot hold. The result becomes the
            // fragment arguments that the presenter receives through onArgumentsReceived.
            val pairs = listOf(
                pairOf("extra_payment_data", paymentData),
                pairOf("extra_payment_number_info", numberInfo),
                pairOf("extra_payment_transaction_id", transactionId),
                pairOf("extra_payment_type", paymentType)
            )

            return bundleOf(*pairs.toTypedArray())
        }
    }
}
