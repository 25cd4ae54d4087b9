/*
 * Hosts the prepay screen in two forms: PrepayFragment hands its configurable base both a web
 * fragment and the native PrepayNativeFragment. For the web form, the launch arguments become
 * query parameters on the configured URL. For the native form, the same arguments go to the child
 * fragment and, through initArguments, to its Moxy presenter. The native fragment wires clicks and
 * checkbox changes to presenter calls, shows the dialogs and sheets the presenter requests, and
 * turns the Google Pay activity result into a token or a retry. The companion's buildArguments
 * writes the argument keys that both forms read.
 */
package ru.syredex.android.prepay

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.common.toPrepayMethod
import app.navigation.ScreenId
import app.navigation.WebViewConfig
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.webview.ActionWebViewFragment
import app.navigation.web.BaseConfigurableFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import banner.BannerSlimItemVO
import app.base4.BaseViewBindingFragment
import bindings.PrepayBinding
import payment.selection.PaymentAdapter
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import app.commission2.CommissionInfoDialog
import app.common.getColorCompat
import app.common.getDrawableCompat
import app.common.getErrorMessage
import app.common.hideKeyboard
import app.common.showToast
import googlepay.PaymentResolver
import app.widget.bindBanner
import app.base2.LoadingDialog
import moxy.ktx.moxyPresenter
import app.payment.sheet.ConfirmBigSumDialog
import app.payment.sheet.PaymentSheetDialog
import app.payment.sheet.SimpleInfoDialog
import ru.syredex.android.support.SupportDialogFragment
import app.payment.sheet.TaxInfoDialog
import app.feature.prepay.SelectPayMethodFragment
import app.feature.prepay.SelectSbpBankFragment
import payment.name.FeeAmountInfo
import payment.name.SelectionState
import adapters2.DelegateAdapter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.network.response.Bank
import ru.syredex.android.main.MainActivity
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.prepay.entity.SbpPaymentData
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.uin.find.RenbeLixFindActivity

class PrepayFragment : BaseConfigurableFragment() {
    /**
     * Without arguments the parsed URL is returned with no parameters added. Id lists are joined
     * with commas and skipped when empty, e.g. fine ids [12, 34] give fine_ids=12,34. type,
     * click_event, from, payment_type and is_tax_ip_fssp are appended every time, with empty
     * strings for missing text.
     */
    private fun buildUrl(url: String): String {
        val uriBuilder = Uri.parse(url).buildUpon()
        val arguments = arguments ?: return uriBuilder.build().toString()

        val fineIds = arguments.getLongArray("extra_payment_ids")?.toList().orEmpty()
        val orderIds = arguments.getLongArray("extra_order_ids")?.toList().orEmpty()
        val taxIds = arguments.getLongArray("extra_tax_ids")?.toList().orEmpty()
        val from = arguments.getString("extra_from").orEmpty()
        val clickEvent = arguments.getString("extra_click_event").orEmpty()
        // The "CARD" default applies only when the key is missing or null; PaymentType.valueOf
        // throws IllegalArgumentException for any other name that is not a constant.
        val paymentType = arguments.getString("extra_payment", "CARD")
        val paymentMethod = paymentType.let(PaymentType::valueOf).toPrepayMethod()
        val debtType = arguments.debtType ?: DebtType.FINE
        val isTaxIpFssp = arguments.getBoolean("extra_tax_ip_fssp")
        // getLong gives 0 when the key is absent or holds null, and zero or negative amounts
        // become null, so tax_partial_pay_amount is omitted, e.g. a null partialAmount from
        // buildArguments.
        val partialPayAmount = arguments.getLong("extra_partial_amount")
            .takeIf { it > 0 }
        if (fineIds.isNotEmpty()) {
            uriBuilder.appendQueryParameter("fine_ids", fineIds.joinToString(","))
        }
        if (orderIds.isNotEmpty()) {
            uriBuilder.appendQueryParameter("order_ids", orderIds.joinToString(","))
        }
        if (taxIds.isNotEmpty()) {
            uriBuilder.appendQueryParameter("tax_ids", taxIds.joinToString(","))
        }
        uriBuilder.appendQueryParameter("type", debtType.value)
        uriBuilder.appendQueryParameter("click_event", clickEvent)
        uriBuilder.appendQueryParameter("from", from)
        uriBuilder.appendQueryParameter("payment_type", paymentMethod.value)
        uriBuilder.appendQueryParameter("is_tax_ip_fssp", isTaxIpFssp.toString())
        partialPayAmount?.let { uriBuilder.appendQueryParameter("tax_partial_pay_amount", it.toString()) }
        return uriBuilder.build().toString()
    }

    /**
     * On Android 13 and later the type-safe getter is used; earlier versions use the deprecated
     * untyped getter with a safe cast. Both paths yield null for a missing key, and the cast also
     * yields null for a value of another type.
     */
    private val Bundle.debtType: DebtType?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable("extra_type", DebtType::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelable<Parcelable>("extra_type") as? DebtType
        }

    /**
     * Defaults to FINE when there are no arguments or no stored type. The when has no else branch,
     * so every DebtType value needs its own screen id here.
     */
    override val config: ScreenId
        get() = when (arguments?.debtType ?: DebtType.FINE) {
            DebtType.FINE -> ScreenId.SCREEN_ID_PREPAY
            DebtType.TAX -> ScreenId.SCREEN_ID_PREPAY_FOR_TAXES
        }

    override val containerTag: String? = null

    override val isForwardingArguments: Boolean = false

    /**
     * The native fragment gets this fragment's arguments, so its presenter reads the same keys
     * that buildUrl reads.
     */
    override fun createDefaultFragment(): Fragment {
        return PrepayNativeFragment().also {
            it.arguments = arguments
        }
    }

    /**
     * Only the URL of the web config is replaced, with one that carries the launch arguments as
     * query parameters.
     */
    override fun createWebFragment(config: WebViewConfig): Fragment {
        return ActionWebViewFragment.create(config.copy(
            url = buildUrl(config.url)
        ))
    }

    companion object {
        fun newInstance(args: Bundle): PrepayFragment {
            val fragment = PrepayFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/**
 * Native prepay screen. It implements PrepayView so the presenter can drive it, and
 * PayMethodListener so the sheet opened by showBankList can report a choice back.
 */
class PrepayNativeFragment :
    BaseViewBindingFragment<PrepayBinding>(),
    PrepayView,
    SelectPayMethodFragment.PayMethodListener {

    /**
     * Moxy calls this factory when it creates the presenter, and initArguments then receives the
     * fragment's arguments, or an empty bundle when there are none.
     */
    private val presenter by moxyPresenter {
        App.appComponent()
            .prepayPresenter()
            .also { it.initArguments(arguments ?: Bundle.EMPTY) }
    }

    /**
     * Both adapters are assigned in setupAdapters from onViewReady; any view method that reaches
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: DelegateAdapter
    private lateinit var cardAdapter: PaymentAdapter

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): PrepayBinding = PrepayBinding.inflate(inflater, parent, false)

    override fun setTitleRes(titleRes: Int) = with(binding) {
        header.toolbar.setTitle(titleRes)
    }

    override fun showBanks(items: List<Any>) {
        adapter.submitItems(items)
    }

    /**
     * Once clearState has attached the save-card listener, a programmatic change of isChecked here
     * also fires it and reaches presenter.setSaveCard.
     */
    override fun showPayButtonState(saveCardData: PrepayPresenter.PaymentOptions) = with(binding) {
        with(paymentMethods) {
            with(itemBinding) {
                root.isVisible = saveCardData.isVisible
                checkBox.isChecked = saveCardData.isChecked
                icon.isVisible = saveCardData.isInfoVisible
                checkBox.text = saveCardData.text
            }
        }
    }

    /**
     * Finishes the host activity after starting the UIN search screen, so Back does not return
     * here.
     */
    override fun showUinInfo(number: UinInfoNumberData) {
        val context = requireContext()
        startActivity(RenbeLixFindActivity.createIntent(context, number))
        requireActivity().finish()
    }

    /**
     * Asks before handing the item back to the presenter with is_from_dialog set; the No button
     * only closes the dialog.
     */
    override fun showResult(item: Any) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.info_title)
            .setMessage(R.string.payment_text_sber)
            .setPositiveButton(R.string.button_open_sber_online) { di, _ ->
                onItemDialogConfirmed(item, di)
            }
            .setNegativeButton(R.string.button_no, null)
            .create().apply {
                // setCancelable is not called, so Back can still close this dialog; only outside
                // touches are blocked.
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    /**
     * The outcome of the Google Pay resolution comes back in onActivityResult under PAY_CODE.
     */
    override fun showPaymentTask(paymentData: Task<com.google.android.gms.wallet.PaymentData>) {
        PaymentResolver.resolve(paymentData, requireActivity(), PAY_CODE)
    }

    /**
     * Opens the main screen with the tag_fines tab and finishes this activity.
     */
    override fun showSuccess() {
        val activity = requireActivity()
        startActivity(MainActivity.createIntent(activity, "tag_fines"))
        requireActivity().finish()
    }

    /**
     * With text, the title shows it with the optional start icon and a down arrow at the end, and
     * the subtitle turns error-colored. Without text, only the subtitle color is reset and the
     * title keeps its previous text and icons. In both cases the payment methods block becomes
     * visible.
     */
    override fun showSnackbar(text: String?, iconRes: Int?) {
        with(binding.paymentMethods) {
            if (text != null) {
                titleView.text = text
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    iconRes?.let { requireContext().getDrawableCompat(it) },
                    null,
                    requireContext().getDrawableCompat(R.drawable.ic_arrow_down),
                    null
                )
                subtitleView.setTextColor(requireContext().getColorCompat(R.color.error))
            } else {
                subtitleView.setTextColor(requireContext().getColorCompat(R.color.highlightBright))
            }
            root.isVisible = true
        }
    }

    private fun showSupportDialog() {
        SupportDialogFragment().show(parentFragmentManager, null)
    }

    /**
     * setCancelable(false) leaves the OK button as the only way out, which closes the dialog and
     * calls presenter.onErrorConfirmed.
     */
    override fun showMessage(message: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.title_error)
            .setMessage(message)
            .setPositiveButton(R.string.button_ok) { di, _ ->
                onErrorDialogOk(di)
            }
            .setCancelable(false)
            .create().apply {
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    /**
     * The toast text is resolved from the payload through getErrorMessage.
     */
    override fun showError(payload: Bundle) {
        requireContext().showToast(payload.getErrorMessage(requireContext()))
    }

    /**
     * On the first call the state is set before any listener exists, so it is not reported. On
     * later calls the previous listener is still attached while isChecked changes, so the change
     * reaches presenter.setRecurring before the listener is replaced.
     */
    override fun setLoading(checked: Boolean) {
        with(binding.paymentMethods) {
            headerBinding.root.isVisible = true
            headerBinding.checkBox.isChecked = checked
            headerBinding.checkBox.setOnCheckedChangeListener { button, isChecked ->
                onRecurringChecked(button, isChecked)
            }
        }
    }

    /**
     * Adapters are set up before the click listeners are bound, and both must exist before the
     * presenter submits items.
     */
    override fun onViewReady() {
        setupAdapters()
        bindClickListeners()
    }

    /**
     * Change animations are off while paying is disabled. The cast needs the list's item animator
     * to be a SimpleItemAnimator and throws ClassCastException otherwise.
     */
    override fun setPayButtonEnabled(enabled: Boolean) {
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = enabled
        with(binding.paymentMethods) {
            googlePayButton.setEnable(enabled)
            simpleButton.setEnable(enabled)
            sbpButton.setEnable(enabled)
        }
    }

    /**
     * Falls back to the simple button showing the no-internet error, enabled and visible, and
     * hides the Google Pay and SBP buttons.
     */
    override fun showNoInternet() = with(binding.paymentMethods) {
        simpleButton.setActive(true)
        simpleButton.setErrorText(R.string.payment_method_no_internet)
        simpleButton.setEnable(true)
        simpleButton.isVisible = true
        googlePayButton.isVisible = false
        sbpButton.isVisible = false
    }

    /**
     * The sheet goes into parentFragmentManager, so it is a sibling of this fragment rather than a
     * child.
     */
    override fun showPaymentData(paymentData: PaymentData, data: UinInfoNumberData?) {
        PaymentSheetDialog.newInstance(paymentData, data).show(parentFragmentManager, null)
    }

    /**
     * Callback from SelectPayMethodFragment; the choice and its optional value go to the presenter
     * unchanged.
     */
    override fun onPaymentMethodSelected(paymentMethod: PrepayPresenter.PaymentMethod, value: String?) {
        presenter.selectPaymentMethod(paymentMethod, value)
    }

    /**
     * Disables all three pay buttons without hiding them; setPayButtonEnabled or setPaymentType
     * enable them again.
     */
    override fun showProgress() {
        with(binding.paymentMethods) {
            googlePayButton.setEnable(false)
            simpleButton.setEnable(false)
            sbpButton.setEnable(false)
        }
    }

    /**
     * For each handled type exactly one of simpleButton, googlePayButton and sbpButton stays visible. Other types
     * leave the buttons as they were. SBP_SBER reuses simpleButton without calling setActive.
     */
    override fun setPaymentType(currentType: PaymentType, paymentTypes: PaymentTypesModel.PaymentTypes) =
        with(binding.paymentMethods) {
            when (currentType) {
                PaymentType.GOOGLEPAY -> {
                    // The button stays visible and enabled even when Google Pay is not in the
                    // active list; setActive only receives false then.
                    googlePayButton.setActive(
                        paymentTypes.activePaymentTypes.contains(PaymentType.GOOGLEPAY)
                    )
                    googlePayButton.isVisible = true
                    googlePayButton.setEnable(true)
                    simpleButton.isVisible = false
                    sbpButton.isVisible = false
                }
                PaymentType.CARD -> {
                    // As with Google Pay, the card button is shown and enabled even when CARD is
                    // not an active type.
                    simpleButton.setActive(
                        paymentTypes.activePaymentTypes.contains(PaymentType.CARD)
                    )
                    simpleButton.setErrorText(R.string.payment_method_no_internet)
                    simpleButton.setEnable(true)
                    simpleButton.isVisible = true
                    googlePayButton.isVisible = false
                    sbpButton.isVisible = false
                }
                PaymentType.SBP_SBER -> {
                    simpleButton.isVisible = true
                    simpleButton.setEnable(true)
                    sbpButton.isVisible = false
                    googlePayButton.isVisible = false
                }
                PaymentType.SBP -> {
                    // The SBP button follows the same rule: active only when SBP is in the active
                    // list, visible and enabled either way.
                    sbpButton.setActive(paymentTypes.activePaymentTypes.contains(PaymentType.SBP))
                    sbpButton.isVisible = true
                    sbpButton.setEnable(true)
                    simpleButton.isVisible = false
                    googlePayButton.isVisible = false
                }
                else -> Unit
            }
        }

    /**
     * Checked shows the card list and hides the group; unchecked does the reverse.
     */
    override fun setCheckboxChecked(checked: Boolean) {
        with(binding.paymentMethods) {
            recyclerView.isVisible = checked
            group.isVisible = !checked
        }
    }

    /**
     * showLoading and showContent show and dismiss the same LoadingDialog through
     * parentFragmentManager, so they must use the same manager.
     */
    override fun showLoading() {
        LoadingDialog.show(parentFragmentManager, title = getString(R.string.dialog_rate_title))
    }

    override fun showContent() {
        LoadingDialog.dismiss(parentFragmentManager)
    }

    /**
     * Hides only the retry header and leaves the footer and body states as they are.
     */
    override fun hideRetry() {
        binding.states.headerContainer.root.isVisible = false
    }

    /**
     * Opens a SimpleInfoDialog in parentFragmentManager.
     */
    override fun hideProgress() {
        SimpleInfoDialog().show(parentFragmentManager, null)
    }

    /**
     * Shows the pay-method sheet as a child of this fragment, styled as a bottom sheet. This
     * fragment implements the sheet's listener interface.
     */
    override fun showBankList(paymentSystem: String, paymentTypes: List<PaymentType>, recurringCards: List<Any>) {
        SelectPayMethodFragment.Companion.newInstance(paymentSystem, paymentTypes, recurringCards).apply {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme)

        }.show(childFragmentManager, null)
    }

    override fun showSbpPayment(
        paymentData: SbpPaymentData,
        shouldSave: Boolean,
        selectedBank:Bank? ) {
        // An SBP response with no banks shows the generic payment error instead of an empty bank
        // picker.
        when {
            paymentData.banks.isNotEmpty() -> SelectSbpBankFragment.Companion.newInstance(
                paymentData,
                shouldSave,
                selectedBank
            ).show(childFragmentManager, null)
            else -> showPaymentError()
        }
    }

    /**
     * Hides the header and footer and shows the banner in the body container. A tap passes the
     * banner's action and label to presenter.selectCard.
     */
    override fun showFilter(item: BannerSlimItemVO) = with(binding.states) {
        headerContainer.root.isVisible = false
        footerContainer.root.isVisible = false
        bodyContainer.bindBanner(requireContext(), item)
        bodyContainer.root.setOnClickListener { onCardItemClicked(item, it) }
        bodyContainer.root.isVisible = true
    }

    /**
     * Replaces the items but notifies a change only at the given position.
     */
    override fun showPaymentList(items: List<Any>, position: Int) {
        adapter.setItems(items)
        adapter.notifyItemChanged(position)
    }

    /**
     * Shows the message as a toast and also hides the keyboard.
     */
    override fun showErrorRes(messageRes: Int) = with(binding) {
        requireContext().showToast(getString(messageRes))
        hideKeyboard(requireActivity())
    }

    /**
     * Informational dialog with the number formatted into the message; OK only closes it.
     */
    override fun showUin(number: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.info_title)
            .setMessage(getString(R.string.payment_title_deferred, number))
            .setPositiveButton(R.string.button_ok, null)
            .create().apply {
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    /**
     * All payment details go to the big-sum confirmation dialog, which is shown as a child of this
     * fragment.
     */
    override fun showPaymentConfirm(
        paymentData: PaymentData,
        cardNumber: String,
        orderId: Int?,
        uinInfo: UinInfoNumberData?,
        isSbpPayment: Boolean,
    ) {
        ConfirmBigSumDialog.Companion.newInstance(
            paymentData,
            cardNumber,
            orderId,
            uinInfo,
            isSbpPayment
        ).show(childFragmentManager, null)
    }

    private fun showPaymentError() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.payment_error_title)
            .setMessage(R.string.payment_error_message)
            .setPositiveButton(R.string.button_ok) { di, _ ->
                dismissDialog(di)
            }
            .setCancelable(false)
            .create().apply {
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    override fun showAccompanimentDialog(isUin: Boolean) {
        TaxInfoDialog.Companion.newInstance(isUin).show(parentFragmentManager, null)
    }

    override fun showRetry() = with(binding.states) {
        // The header, footer and bodyContainer states are kept mutually exclusive: this method shows
        // the header, hideDialog shows the footer, and showFilter shows bodyContainer.
        headerContainer.root.isVisible = true
        // A tap on the retry header calls presenter.retry.
        headerContainer.root.setOnClickListener { onRetryClicked(it) }
        footerContainer.root.isVisible = false
        bodyContainer.root.isVisible = false
    }

    override fun hideDialog() = with(binding.states) {
        footerContainer.root.isVisible = true
        headerContainer.root.isVisible = false
        bodyContainer.root.isVisible = false
    }

    /**
     * Shows or hides the whole states container, including whichever of header, footer or body is
     * currently visible inside it.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        binding.states.root.isVisible = isRefreshing
    }

    /**
     * Both buttons close the dialog. Close reports onErrorConfirmed. Retry resubmits the payment
     * through presenter.confirmPayment with the same year, amounts, selection state, ids and debt
     * type.
     */
    override fun showDebtDetails(
        year: Int,
        amountObject: FeeAmountInfo,
        headerObject: SelectionState,
        selectedIds: List<Long>,
        debtType: DebtType,
    ) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_debt_failed_title)
            .setMessage(R.string.dialog_debt_failed)
            .setPositiveButton(R.string.button_close) { di, _ ->
                onRetryDialogOk(di)
            }
            .setNegativeButton(R.string.button_retry) { di, _ ->
                onConfirmPaymentClicked(year, amountObject, headerObject, selectedIds, debtType, di)
            }
            .setCancelable(false)
            .create().apply {
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    /**
     * Fills the horizontal card list and makes the payment methods block visible.
     */
    override fun showAccompaniments(items: List<Any>) {
        cardAdapter.submitItems(items)
        binding.paymentMethods.root.isVisible = true
    }

    /**
     * Shows the commission description in the prepay-commission variant of CommissionInfoDialog.
     */
    override fun showTitle(description: String) {
        CommissionInfoDialog.newInstance(
            type = CommissionInfoDialog.CommissionType.PREPAY_COMMISSION_DESCRIPTION,
            description = description
        ).show(
            parentFragmentManager,
            null
        )
    }

    /**
     * The activity reference stays usable after finish, so the keyboard is hidden afterwards on
     * the same activity.
     */
    override fun goBack() {
        with(requireActivity()) {
            finish()
            hideKeyboard(this)
        }
    }

    override fun hideEmpty() {
        hideKeyboard(requireActivity())
    }

    /**
     * The result listener is registered in onCreate, before any view exists, so cancel_payment
     * results are observed from the start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerResultListeners()
    }

    /**
     * Non-cancelable failure dialog with a message resource; OK only closes it.
     */
    override fun showCount(messageRes: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.payment_failed_title)
            .setMessage(messageRes)
            .setPositiveButton(R.string.button_ok) { di, _ ->
                dismissErrorDialog(di)
            }
            .setCancelable(false)
            .create().apply {
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    /**
     * notifyItemRangeChanged takes a start and an item count, so to is a count, not an end index.
     * For example, from 2 and to 3 refresh rows 2, 3 and 4.
     */
    @Suppress("SameParameterValue")
    override fun showDebts(items: List<Any>, from: Int, to: Int) {
        adapter.setItems(items)
        adapter.notifyItemRangeChanged(from, to)
    }

    /**
     * Attaches listeners only and changes no view state. The same listener serves all three pay
     * buttons, so any of them opens the payment type selection through the presenter.
     */
    override fun clearState() = with(binding.paymentMethods) {
        val clickListener = View.OnClickListener { onPaymentTypeClicked(it) }
        simpleButton.setOnClickListener(clickListener)
        googlePayButton.setOnClickListener(clickListener)
        sbpButton.setOnClickListener(clickListener)
        itemBinding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onSaveCardChecked(buttonView, isChecked)
        }
    }

    /**
     * Back is always consumed here, and the presenter decides what leaving the screen means.
     */
    override fun interceptBackPress(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * Beyond the pay buttons wired in clearState, the title tap pays, the item-row icon starts SBP
     * payment and the header icon starts Google Pay.
     */
    private fun bindClickListeners() = with(binding) {
        header.toolbar.setNavigationOnClickListener { onNavigationClicked(it) }
        paymentMethods.titleView.setOnClickListener { onPayClicked(it) }
        paymentMethods.itemBinding.icon.setOnClickListener { onSbpClicked(it) }
        paymentMethods.headerBinding.icon.setOnClickListener { onGooglePayClicked(it) }
    }

    private fun onNavigationClicked(v: View?) {
        presenter.onBackPressed()
    }

    private fun onPayClicked(v: View?) {
        presenter.pay()
    }

    private fun onSbpClicked(v: View) {
        presenter.paySbp()
    }

    private fun onGooglePayClicked(view: View?) {
        presenter.payGooglePay()
    }

    private fun onPaymentTypeClicked(v: View?) {
        presenter.selectPaymentType()
    }

    private fun onSaveCardChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        presenter.setSaveCard(isChecked)
    }

    /**
     * Item clicks from both lists go straight to the presenter; the card list scrolls
     * horizontally.
     */
    private fun setupAdapters() {
        adapter = DelegateAdapter(presenter::clickItem)
        binding.recyclerView.adapter = adapter
        cardAdapter = PaymentAdapter(presenter::clickCardItem)
        binding.paymentMethods.recyclerView.adapter = cardAdapter
        binding.paymentMethods.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    }

    private fun onErrorDialogOk(di: DialogInterface) {
        presenter.onErrorConfirmed()
    }

    private fun onRetryDialogOk(di: DialogInterface) {
        presenter.onErrorConfirmed()
    }

    private fun onConfirmPaymentClicked(
        year: Int,
        amountObject: FeeAmountInfo,
        headerObject: SelectionState,
        selectedIds: List<Long>,
        debtType: DebtType,
        di: DialogInterface,
    ) {
        // The dialog is dismissed after the presenter call.
        presenter.confirmPayment(year, amountObject, headerObject, selectedIds, debtType)
        di.dismiss()
    }

    private fun onRecurringChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        presenter.setRecurring(isChecked)
    }

    private fun onCardItemClicked(item: BannerSlimItemVO, view: View) {
        presenter.selectCard(item.action, item.label)
    }

    private fun onRetryClicked(view: View) {
        presenter.retry()
    }

    private fun dismissDialog(di: DialogInterface) {
        di.dismiss()
    }

    private fun onItemDialogConfirmed(item: Any, di: DialogInterface) {
        // Passes is_from_dialog = true alongside the item, unlike the adapter's direct route into
        // clickItem.
        presenter.clickItem(item, bundleOf("is_from_dialog" to true)) // NON-NLS
    }

    private fun dismissErrorDialog(di: DialogInterface) {
        di.dismiss()
    }

    /**
     * A Fragment's setFragmentResultListener listens on its parentFragmentManager, so a
     * cancel_payment result set there forwards payment_id to presenter.cancelPayment. A missing
     * payment_id reads as 0.
     */
    private fun registerResultListeners() {
        setFragmentResultListener("cancel_payment") { _, bundle -> // NON-NLS
            presenter.cancelPayment(bundle.getInt("payment_id")) // NON-NLS
        }
    }

    /**
     * Only PAY_CODE results are handled, and a null intent is ignored for both result codes.
     * RESULT_OK hands the token to the presenter; other codes besides 1 are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PAY_CODE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> data?.let {
                        val paymentData = com.google.android.gms.wallet.PaymentData.getFromIntent(it)
                        // When getFromIntent or B() returns null, the elvis branch calls
                        // presenter.retry.
                        paymentData?.B()?.let { token ->
                            presenter.onPaymentTokenReceived(token)
                        } ?: presenter.retry()
                    }

                    // error result of the payment resolution
                    1 -> {
                        // Only an internal-error status triggers retry. Every status, including
                        // null, is logged.
                        data?.let {
                            val status = PaymentResolver.statusFromIntent(it)
                            if (status != null && status == Status.RESULT_INTERNAL_ERROR) {
                                presenter.retry()
                            }
                            Log.e(
                                "GOOGLE PAY",
                                "Load payment data has failed with status: $status"
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Request code checked in onActivityResult; another request from this fragment using the
         * same number would be handled as a Google Pay result.
         */
        private const val PAY_CODE = 323
        /**
         * These key values must match the string literals that PrepayFragment.buildUrl, the
         * debtType extension and CancelNotificationAction read directly.
         */
        private const val EXTRA_PAYMENT_IDS = "extra_payment_ids" // NON-NLS
        private const val EXTRA_ORDER_IDS = "extra_order_ids" // NON-NLS
        private const val EXTRA_TAX_IDS = "extra_tax_ids" // NON-NLS
        private const val EXTRA_UIN_INFO = "extra_uin_info" // NON-NLS
        private const val EXTRA_ADDITIONAL_DATA = "extra_additional_data" // NON-NLS
        private const val EXTRA_TYPE = "extra_type" // NON-NLS
        private const val EXTRA_FROM = "extra_from" // NON-NLS
        private const val EXTRA_CLICK_EVENT = "extra_click_event" // NON-NLS
        private const val EXTRA_PAYMENT = "extra_payment" // NON-NLS
        private const val EXTRA_TAX_IP_FSSP = "extra_tax_ip_fssp" // NON-NLS
        private const val EXTRA_PARTIAL_AMOUNT = "extra_partial_amount" // NON-NLS
        private const val EXTRA_TAX_DOCUMENT = "extra_tax_document" // NON-NLS
        private const val EXTRA_PAY_ALL_TAXES = "extra_pay_all_taxes" // NON-NLS
        private const val EXTRA_FINE_INFO_RESPONSE = "extra_fine_info_response" // NON-NLS
        private const val EXTRA_IS_FROM_FINES_PRELOAD_SCREEN =
            "extra_is_from_fines_preload_screen" // NON-NLS

        /**
         * Packs every launch parameter into one Bundle. Id lists become long arrays, and the
         * payment type is stored by enum name so PaymentType.valueOf in buildUrl can restore it. A
         * null partialAmount is stored as null, which buildUrl reads as 0 and then omits. bundleOf
         * throws IllegalArgumentException for a value whose type a Bundle cannot hold.
         */
        fun buildArguments(
            debtType: DebtType,
            fineIds: List<Long>,
            orderIds: List<Long>,
            taxIds: List<Long>,
            uinInfoNumberData: UinInfoNumberData?,
            additionalData: Bundle,
            openFrom: String,
            clickEvent: String,
            paymentType: PaymentType,
            shouldCheckIp: Boolean,
            partialAmount: Long?,
            document: Tax.Document?,
            payAllTax: Boolean,
            uinInfoResult: GetPaymentInfoUseCase.PaymentInfoResult?,
            isFromFinesPreloadScreen: Boolean, // Fines preload flag
        ): Bundle = bundleOf(
            EXTRA_PAYMENT_IDS to fineIds.toLongArray(),
            EXTRA_ORDER_IDS to orderIds.toLongArray(),
            EXTRA_TAX_IDS to taxIds.toLongArray(),
            EXTRA_TYPE to debtType,
            EXTRA_FROM to openFrom,
            EXTRA_CLICK_EVENT to clickEvent,
            EXTRA_UIN_INFO to uinInfoNumberData,
            EXTRA_ADDITIONAL_DATA to additionalData,
            EXTRA_PAYMENT to paymentType.name,
            EXTRA_TAX_IP_FSSP to shouldCheckIp,
            EXTRA_PARTIAL_AMOUNT to partialAmount,
            EXTRA_TAX_DOCUMENT to document,
            EXTRA_PAY_ALL_TAXES to payAllTax,
            EXTRA_FINE_INFO_RESPONSE to uinInfoResult,
            EXTRA_IS_FROM_FINES_PRELOAD_SCREEN to isFromFinesPreloadScreen,
        )
    }
}
