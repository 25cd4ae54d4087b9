/*
 * Shows the details of one tax: a toolbar, a list of detail rows, a horizontal status strip,
 * payment buttons and a description card. A Moxy presenter drives every screen change by calling
 * this class's view methods. The presenter is built once from the app component and is given the
 * TaxDetailsArgs and a container flag, both read from the fragment arguments. Clicks, menu items,
 * back presses and dialog results are all passed back to it. Sheets shown here are tagged with
 * request keys that match the listeners set up in onCreate, so their results return to the
 * presenter.
 */
package tax.details

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.base2.LoadingDialog
import app.base3.BaseContainerActivity
import app.base4.BaseViewBindingFragment
import app.common.ErrorMessages
import app.common.copyToClipboard
import app.common.formatAmount
import app.common.getColorCompat
import app.common.getPaymentNameRes
import app.common.openUrlInCustomTab
import app.common.rotateView
import app.common.setFragmentResultListeners
import app.common.tintDrawableRes
import app.common.withRequestKey
import app.notenoughdata.NotEnoughDataFragment
import app.prepay.view.PartialTaxPayBottomSheet
import app.ui.binding.TaxDetailsBinding
import app.views.bindText as setWidgetText
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Error
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.ui.dialog.incorrect.IncorrectDataArgs
import ru.syredex.android.common.ui.dialog.incorrect.IncorrectDataBottomDialog
import ru.syredex.android.common.ui.dialog.not_enough.NotEnoughDataArgs
import ru.syredex.android.common.ui.widget.PayButtonsView
import ru.syredex.android.common.ui.widget.RoundedButton
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.feed.widget.base.WidgetText
import ru.syredex.android.main.MainActivity
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.receipt.ReceiptActivity
import ru.syredex.android.taxes.details.TaxDetailsArgs
import ru.syredex.android.taxes.details.TaxDetailsPresenter
import ru.syredex.android.taxes.details.TaxDetailsView
import ru.syredex.android.taxes.details.movetopaid.MoveToPaidTaxBottomSheet
import ru.syredex.android.taxes.details.movetopaid.MoveToPaidTaxDialog
import ru.syredex.android.taxes.details.movetopaid.MoveToPaidTaxPresenter
import java.util.Locale
import tax.details.adapter.StatusesAdapter
import ui.adapter.ViewTypeAdapter
import tax.partialpay.PartialPayInfoBottomSheet
import tax.status.TaxStatusBottomSheet
import cyridex.ui.FeedbackDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ui.text.setBackgroundTint
import ui.text.setTextColorRes

class TaxDetailsFragment : BaseViewBindingFragment<TaxDetailsBinding>(), TaxDetailsView {

    /**
     * Created lazily by moxyPresenter. The args are read and assigned inside apply, so the
     * presenter has them before it can call back into the view.
     */
    private val presenter: TaxDetailsPresenter by moxyPresenter {
        App.appComponent().taxDetailsPresenter()
            .apply {
                val args = this@TaxDetailsFragment.arguments?.let { arguments ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arguments.getParcelable("args_key", TaxDetailsArgs::class.java)
                    } else {
                        arguments.getParcelable<Parcelable>("args_key") as? TaxDetailsArgs
                    }
                }
                // requireNotNull throws IllegalArgumentException when the arguments bundle or the
                // args entry is missing. The screen cannot start without TaxDetailsArgs.
                arguments = requireNotNull(args)
                // requireArguments would also throw without a bundle, but the check above has
                // already passed by this point.
                fromPayment = with(BaseContainerActivity) { this@TaxDetailsFragment.requireArguments().hasBaseContainerFlag() }
            }
    }

    /**
     * Both adapters stay null until initViews runs. The safe calls in showTaxList and showPayments
     * simply drop data that arrives before then.
     */
    private var detailsAdapter: ViewTypeAdapter? = null
    private var statusesAdapter: StatusesAdapter? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TaxDetailsBinding {
        return TaxDetailsBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each of these keys is forwarded to presenter.onFragmentResult. Four of them match the
        // withRequestKey tags used by showStatusDialog, showMoveToPaid, showRetry and showRange,
        // so a sheet's result comes back only if both strings stay in step.
        setFragmentResultListeners(
            requestKeys = listOf(
                "REQUEST_KEY_PARTIAL_PAY_INFO_RESULT",
                "request_key_tax_feedback_send_success",
                "REQUEST_KEY_MOVE_TO_PAID_RESULT",
                "REQUEST_KEY_PARTIAL_TAX_PAY_RESULT",
                "REQUEST_KEY_ABOUT_TAX_STATUS_RESULT"
            ),
            onResult = presenter::onFragmentResult
        )

        // This listener sits on the child manager because showIncorrectDataDialog shows its dialog
        // there. Any result under this key triggers a refresh, and the key and bundle are ignored.
        childFragmentManager.setFragmentResultListener(
            "incorrect_data_request_key",
            this
        ) { _, _ ->
            presenter.onRefresh()
        }
    }

    override fun View.initViews() {
        binding.toolbar.apply {
            setNavigationOnClickListener { presenter.goBack() }
            inflateMenu(R.menu.menu_fine_details)
            // Menu clicks go through onOptionsItemSelected, so the info item reaches the presenter
            // the same way it would from an options menu.
            setOnMenuItemClickListener(::onOptionsItemSelected)

            setTitleTextColor(context.getColorCompat(R.color.white))
            navigationIcon?.also { it.tintDrawableRes(context, R.color.onPrimary) }
            // Mutating the background drawable gives this toolbar its own drawable state. Colour
            // changes made later, as in onResume, then stay local to this view.
            background.mutate()
        }

        binding.viewPayButtons.onPaymentClickListener = object : PayButtonsView.PaymentClickListener {
            override fun onPaymentClick(type: PaymentType, activate: Boolean) {
                presenter.onPaymentTypeSelected(type, activate)
            }
        }

        binding.rvDetails.layoutManager = LinearLayoutManager(context)
        // Row clicks in the details list go straight to presenter.onItemClick.
        detailsAdapter = ViewTypeAdapter(presenter::onItemClick)
        binding.rvDetails.adapter = detailsAdapter

        // A horizontal, non-reversed layout, so statuses run left to right.
        binding.rvStatuses.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false,
        )
        // Tapping a status chip goes to presenter.onStatusInfoClick, which can lead back to
        // showStatusDialog.
        statusesAdapter = StatusesAdapter(presenter::onStatusInfoClick)
        binding.rvStatuses.adapter = statusesAdapter

        binding.continueButton.setOnClickListener { presenter.onBackClick() }

        binding.cvPaidByService.setOnClickListener {
            presenter.onFavoriteClick()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the info item is handled here and marked as consumed; every other item falls
        // through to the default handling.
        if (item.itemId == R.id.action_info) {
            presenter.onInfoClick()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The sheet is shown only while the fragment is attached to an activity. The analytics event
     * below is sent either way.
     */
    override fun showStatusDialog(tax: Tax, status: Tax.Status) {
        activity?.supportFragmentManager?.let { manager ->
            TaxStatusBottomSheet
                .newInstance(tax, status)
                .withRequestKey("REQUEST_KEY_ABOUT_TAX_STATUS_RESULT")
                .show(manager, null)
        }
        // The status value is sent under the analytics status parameter. For example, a status
        // whose value is "paid" gives a map with one entry.
        val params = mapOf(getString(R.string.analytics_param_status) to status.value)
        App.appComponent().analyticsManager().trackEvent(R.string.analytics_event_tax_status_click, null, params)
    }

    override fun showTaxList(items: List<*>) {
        // Null entries are filtered out before the list reaches the adapter.
        detailsAdapter?.submitList(items.filterNotNull())
    }

    /**
     * A united tax swaps the default group and the status strip for the united group. Only the
     * mistake label of the layout in use may show; the other one is hidden.
     */
    override fun setPaymentButtons(isUnited: Boolean, isHaveMistake: Boolean) {
        binding.grDefaultTax.isGone = isUnited
        binding.rvStatuses.isGone = isUnited
        binding.grUnitedTax.isVisible = isUnited
        // For example, with isUnited true and isHaveMistake true, only tvUnitedIncorrect shows.
        // With isUnited false and isHaveMistake true, only tvIncorrect shows. Without a mistake,
        // both labels are hidden.
        binding.tvUnitedIncorrect.isGone = !isUnited || !isHaveMistake
        binding.tvIncorrect.isGone = isUnited || !isHaveMistake
    }

    /**
     * The primary colour is applied on every resume, not only once in initViews.
     */
    override fun onResume() {
        super.onResume()
        // If the fragment is detached there is no context, and the colours are left as they are.
        context?.also {
            val color = it.getColorCompat(R.color.primary)
            binding.toolbar.setBackgroundColor(color)
            binding.appBarLayout.setBackgroundColor(color)
        }
    }

    override fun showPaymentInfo(docName: String, typeText: String, price: Long, isHaveMistake: Boolean) {
        with(binding) {
            subtitleView.text = docName
            // The same type text fills both the collapsing toolbar title and the first detail
            // line.
            collapsingToolbar.title = typeText
            detailOneView.text = typeText
            context?.also { titleView.text = price.formatAmount(it) }

            // setPaymentButtons also sets this label's visibility, so whichever of the two methods
            // runs last decides whether it shows.
            tvIncorrect.isGone = !isHaveMistake
            tvIncorrect.setOnClickListener {
                presenter.showIncorrectDataDialog(IncorrectDataBottomDialog.Type.HEADER)
            }
        }
    }

    /**
     * text is a string resource id. Upper-casing with Locale.ROOT keeps the button title the same
     * on every device locale.
     */
    override fun showPaymentTypes(text: Int, price: Long, paymentTypes: PaymentTypesModel.PaymentTypes, sabyAvailable: Boolean) {
        with(binding.viewPayButtons) {
            isVisible = true

            // The payment types are set first, so the visibility checks passed to the tracking
            // calls below read the buttons as configured for this tax.
            setPaymentTypes(paymentTypes, sabyAvailable)
            setRoundButtonTitle(getString(text).uppercase(Locale.ROOT))
            setAmount(price.formatAmount(context))
            setRoundButtonType(RoundedButton.ButtonType.START)
            setIcon(R.drawable.ic_core_plus)

            presenter.trackPaymentStarted(isCardVisible())
            presenter.trackPaymentFailed(isGooglePayVisible())
            presenter.trackPaymentSucceeded(isSbpVisible())
            presenter.trackPaymentCancelled(isSberVisible())
        }
    }

    /**
     * PrepayActivity is started from the host activity with the payment type's name as the click
     * event. overridePendingTransition(0, 0) turns off the open animation.
     */
    override fun showPaymentOption(paymentType: PaymentType, price: Long, sabyAvailable: Boolean, openFrom: String) {
        context?.run {
            activity?.startActivity(
                PrepayActivity.buildIntent(
                    context = this,
                    debtType = DebtType.TAX,
                    taxIds = listOf(price),
                    openFrom = openFrom,
                    clickEvent = getString(paymentType.getPaymentNameRes()),
                    paymentType = paymentType,
                    isPartialPayment = sabyAvailable
                )
            )

            activity?.overridePendingTransition(0, 0)
        }
    }

    /**
     * Unlike showPaymentOption, this starts from the fragment itself, uses a fixed analytics click
     * event and adds feeSum as the extra partial amount.
     */
    override fun showPaymentDetails(paymentType: PaymentType, price: Long, sabyAvailable: Boolean, feeSum: Long, openFrom: String) {
        context?.run {
            this@TaxDetailsFragment.startActivity(
                PrepayActivity.buildIntent(
                    context = this,
                    debtType = DebtType.TAX,
                    taxIds = listOf(price),
                    openFrom = openFrom,
                    clickEvent = getString(R.string.analytics_open_source_ad_balance),
                    paymentType = paymentType,
                    isPartialPayment = sabyAvailable
                ).putExtra("extra_partial_amount", feeSum)
            )

            activity?.overridePendingTransition(0, 0)
        }
    }

    /**
     * Neither the back key nor an outside tap closes this dialog, so the OK button is the only way
     * out.
     */
    override fun showTitleRes(text: Int) {
        activity?.also { activity ->
            MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.purchase_status_dlg_title)
                .setMessage(text)
                .setPositiveButton(R.string.btn_ok) { dialog, _ -> dialog.dismiss() }
                .setCancelable(false)
                .create()
                .also { it.setCanceledOnTouchOutside(false) }
                .show()
        }
    }

    override fun showLoading() {
        // Only the pay buttons are hidden here; the loading dialog itself is handled by showEmpty.
        binding.viewPayButtons.isGone = true
    }

    override fun hideLoading() {
        // The menu or the item may be absent, in which case nothing happens.
        binding.toolbar.menu?.findItem(R.id.action_info)?.isVisible = true
    }

    override fun showDueDate(id: Long, fileUrl: String) {
        context?.run {
            // ReceiptActivity is opened for this tax's id and file URL.
            startActivity(ReceiptActivity.createIntent(this, fileUrl, id, DebtType.TAX))
        }
    }

    override fun showError(error: Error) {
        // This dismisses any loading dialog opened by showEmpty before the error message appears.
        LoadingDialog.dismiss(childFragmentManager)
        context?.also { ErrorMessages.showError(it, error) }
    }

    override fun showIncorrectDataDialog(args: IncorrectDataArgs) {
        // The dialog goes on the child manager, so its result reaches the refresh listener
        // registered in onCreate.
        IncorrectDataBottomDialog
            .newInstance(args)
            .show(childFragmentManager, null)
    }

    override fun showTaxSummary(payStatusText: String, statusColor: Int, numberText: String, accessoryIdUinColor: Int, title: String, amount: String, isHaveMistake: Boolean) {
        with(binding) {
            detailThreeView.text = payStatusText
            detailThreeView.setTextColorRes(statusColor)
            detailThreeView.setBackgroundTint(statusColor)
            // An alpha of 25 out of 255 is about 10 percent, so each badge gets a faint fill in
            // its own text colour.
            detailThreeView.background.alpha = 25

            detailFourView.text = numberText
            detailFourView.setTextColorRes(accessoryIdUinColor)
            detailFourView.setBackgroundTint(accessoryIdUinColor)
            detailFourView.background.alpha = 25

            detailSixView.text = title
            detailTwoView.text = amount

            // The icon next to the summary opens support through the presenter.
            iconThree.setOnClickListener { presenter.openSupport() }

            // This is the united-layout counterpart of tvIncorrect in showPaymentInfo, and it is
            // also set by setPaymentButtons.
            tvUnitedIncorrect.isGone = !isHaveMistake
            tvUnitedIncorrect.setOnClickListener {
                presenter.showIncorrectDataDialog(IncorrectDataBottomDialog.Type.HEADER_UNITED)
            }
        }
    }

    override fun setRefreshing(isVisible: Boolean) {
        with(binding) {
            // The delayed transition animates the text appearing or disappearing below.
            TransitionManager.beginDelayedTransition(coordinatorLayout, AutoTransition())

            tvPaidByServiceText.isVisible = isVisible

            // The arrow's starting angle is set before rotateView runs: 0 degrees when the text
            // shows and 180 when it is hidden.
            ivArrow.rotation = if (isVisible) 0.0f else 180.0f
            ivArrow.rotateView(isVisible)
        }

    }

    override fun showPayments(items: List<*>) {
        // The adapter gets a plain setItems call, so the whole strip is redrawn with
        // notifyDataSetChanged.
        statusesAdapter?.setItems(items.filterNotNull())
        statusesAdapter?.notifyDataSetChanged()
    }

    override fun showInfoMessage(url: String) {
        // The URL opens in a custom tab, and only when a context is present.
        context?.also { it.openUrlInCustomTab(url) }
    }

    override fun showErrorMessage(deeplinkUrl: String) {
        // The link is handed to DeepLinkActivity, which routes it.
        activity?.also { startActivity(DeepLinkActivity.createIntent(it, deeplinkUrl)) }
    }

    override fun showPaidState() {
        // The dialog cannot be cancelled, so it closes only through its own controls. It is shown
        // on the parent fragment manager.
        FeedbackDialogFragment()
            .also { it.isCancelable = false }
            .show(parentFragmentManager, null)
    }

    /**
     * The paid-by-service card shows only when the presenter reports it as available.
     */
    override fun setFavoriteState(isAvailable: Boolean) {
        binding.cvPaidByService.isVisible = isAvailable
    }

    /**
     * Either form carries the same request key, so the presenter receives the move-to-paid result
     * the same way whichever one is shown.
     */
    override fun showMoveToPaid(isBottomSheet: Boolean, tax: MoveToPaidTaxPresenter.TaxInfo) {
        activity?.supportFragmentManager?.let { manager ->
            val dialog = if (isBottomSheet) {
                MoveToPaidTaxBottomSheet.newInstance(tax)
            } else {
                MoveToPaidTaxDialog.newInstance(tax)
            }
            dialog.withRequestKey("REQUEST_KEY_MOVE_TO_PAID_RESULT").show(manager, null)
        }
    }

    override fun hideMoveToPaid() {
        // Fades the included layout from full opacity to transparent over 300 ms.
        ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300
            addUpdateListener { animation ->
                binding.includedBinding.root.alpha = animation.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Alpha is reset to 1 before the view is hidden. A later showDetailsClosed
                    // then finds a gone view at full alpha and fades it in from 0.
                    binding.includedBinding.root.alpha = 1f
                    binding.includedBinding.root.isGone = true
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
    }

    override fun showRetry() {
        activity?.supportFragmentManager?.let { manager ->
            PartialPayInfoBottomSheet()
                .withRequestKey("REQUEST_KEY_PARTIAL_PAY_INFO_RESULT")
                .show(manager, null)
        }
    }

    override fun showRange(minSum: Long, maxSum: Long) {
        activity?.supportFragmentManager?.let { manager ->
            PartialTaxPayBottomSheet.newInstance(minSum, maxSum)
                .withRequestKey("REQUEST_KEY_PARTIAL_TAX_PAY_RESULT")
                .show(manager, null)
        }
    }

    override fun showIconRes(iconRes: Int) {
        context?.also {
            MaterialAlertDialogBuilder(it)
                .setTitle(R.string.tax_delete_dialog_title)
                .setMessage(iconRes)
                .setPositiveButton(R.string.common_delete) { _, _ ->
                    presenter.onDownloadClick()
                }
                .setNegativeButton(R.string.btn_cancel, null)
                .show()
        }
    }

    override fun showDetailsClosed() {
        // The reverse of hideMoveToPaid. At start the view is made transparent and visible, and
        // then it fades in over 300 ms.
        ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300
            addUpdateListener { animation ->
                binding.includedBinding.root.alpha = animation.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.includedBinding.root.alpha = 0f
                    binding.includedBinding.root.isVisible = true
                }
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
    }

    override fun showNoPayments() {
        // The loading dialog is closed before the main screen opens on its taxes tab.
        LoadingDialog.dismiss(childFragmentManager)
        context?.also { startActivity(MainActivity.createIntent(it, "tag_taxes")) }
    }

    override fun showNotEnoughDataDialog(args: NotEnoughDataArgs) {
        // The dialog is shown on the child fragment manager.
        NotEnoughDataFragment.newInstance(args).show(childFragmentManager, null)
    }

    override fun showEmpty() {
        // This shows the loading dialog that showError and showNoPayments dismiss.
        LoadingDialog.show(childFragmentManager)
    }

    override fun showWidgetTexts(statusText: WidgetText?, titleText: WidgetText?, descriptionText: WidgetText?, link: String?) {
        with(binding) {
            // The card is made visible before its three texts are bound; any of them may be null.
            llPaymentDescription.isVisible = true

            tvPaymentDescriptionStatus.setWidgetText(statusText)
            tvPaymentDescriptionTitle.setWidgetText(titleText)
            tvPaymentDescriptionText.setWidgetText(descriptionText)

            // A click is wired only when a link is present. With a null link any earlier listener
            // is cleared here.
            if (link != null) {
                llPaymentDescription.setOnClickListener {
                    presenter.onLinkClick(link)
                }
            } else {
                llPaymentDescription.setOnClickListener(null)
                // View.setOnClickListener makes a view clickable even when given null, so
                // clickability has to be switched off separately.
                llPaymentDescription.isClickable = false
            }
        }
    }

    override fun showTitle(valueToCopy: String) {
        activity?.also { activity ->
            MaterialAlertDialogBuilder(activity)
                .setMessage(getString(R.string.copy_value_message))
                .setPositiveButton(R.string.btn_retry) { _, _ ->
                    activity.copyToClipboard(valueToCopy.trim { it <= ' ' })
                }
                .setNegativeButton(R.string.btn_cancel, null)
                .create()
                .show()
        }
    }

    override fun showDone() {
        context?.also {
            // Cancelling the dialog counts the same as the negative button: both call onHelpClick.
            MaterialAlertDialogBuilder(it)
                .setTitle(R.string.confirm_dialog_title)
                .setMessage(R.string.confirm_dialog_message)
                .setPositiveButton(R.string.confirm_dialog_positive) { _, _ ->
                    presenter.onPayClick()
                }
                .setNegativeButton(R.string.confirm_dialog_negative) { _, _ ->
                    presenter.onHelpClick()
                }
                .setOnCancelListener { presenter.onHelpClick() }
                .create()
                .show()
        }
    }

    override fun interceptBackPress(): Boolean {
        // Every back press is consumed here, and the presenter decides where to go.
        presenter.goBack()
        return true
    }

    /**
     * An empty companion object.
     */
    companion object
}
