/*
 * Shows a list of tax documents and related items, driven by a Moxy presenter that decides what to
 * display and calls back through the TaxesListView methods. The fragment forwards user actions
 * back to that presenter: item actions, pay clicks, tooltip dismissals, the search query and the
 * feedback result. newInstance puts a document and a single-document flag into the arguments, and
 * createPresenter reads them to configure the presenter. The adapter is created in initViews and
 * reached through listAdapter, so list and tooltip calls need the view binding to exist. The
 * bottom pay button switches between a card/Google Pay listener and a pay-by-order listener.
 */
package ru.syredex.android.taxes.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import base.BaseMvpGenericFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import databinding.TaxesListBinding

import docpopup.DocPopupDialog

import extensions.openSupport
import extensions.openUrlInApp
import extensions.placeBelow
import extensions.pointArrowTo
import extensions.toPaymentsScreenNameId

import java.util.Locale

import keyboard.hideSoftKeyboard

import loading.LoadingDialogFragment

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.TaxDocument
import ru.syredex.android.common.ui.adapter.SnappyLinearLayoutManager
import ru.syredex.android.common.ui.widget.PayButtonsView
import ru.syredex.android.common.ui.widget.RoundedButton
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.main.popup.v2.item.core.DocPopup
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.AddTaxDocsActivity
import ru.syredex.android.taxes.details.TaxDetailsActivity
import ru.syredex.android.taxes.list.adapter.TaxesListAdapter
import ru.zengalt.fines.R

class TaxesListFragment : BaseMvpGenericFragment<TaxesListBinding>(), TaxesListView {

    companion object {

        /**
         * The argument keys written here must match the keys read back in createPresenter and
         * getPresenterTag.
         */
        fun newInstance(doc: TaxDocument, isSingleDocument: Boolean): TaxesListFragment {
            return TaxesListFragment().apply {
                arguments = bundleOf(
                    "argument_document" to doc,
                    "argument_is_single_document" to isSingleDocument
                )
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: TaxesListPresenter

    /**
     * Both listeners are created once and reused; initPayButton and setupPayByOrderButton only
     * swap which one the pay button holds.
     */
    private val cardPayListener = CardPayListener()
    private val orderPayListener = OrderPayListener()

    private inner class CardPayListener : PayButtonsView.OnPaymentClickListener {

        override fun onPaymentClick(type: PaymentType, autoPay: Boolean) {
            // Only CARD and GOOGLEPAY reach the presenter, and any other payment type is ignored.
            when (type) {
                PaymentType.CARD -> presenter.onCardPayClick(type, autoPay)
                PaymentType.GOOGLEPAY -> presenter.onGooglePayClick(type, autoPay)
                else -> Unit
            }
        }
    }

    private inner class OrderPayListener : PayButtonsView.OnPaymentClickListener {

        /**
         * The payment type and autoPay flag are ignored, so every click here leads to the
         * pay-order action.
         */
        override fun onPaymentClick(type: PaymentType, autoPay: Boolean) {
            presenter.onPayOrderClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A result posted under this key by another fragment tells the presenter the feedback was
        // sent, and the result bundle itself is not read.
        setFragmentResultListener("request_key_tax_feedback_send_success") { _, _ -> presenter.onFeedbackSent() }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TaxesListBinding {
        return TaxesListBinding.inflate(inflater, container, false)
    }

    override fun showDocuments(
        items: List<Any>,
        updateCallback: DiffUtil.DiffResult?,
        expandDocument: Boolean
    ) {
        // The new items are stored before the diff is dispatched, so the adapter already holds the
        // new list when the change notifications arrive. With no diff result, the whole list is
        // redrawn.
        listAdapter.setItems(items)

        if (updateCallback != null) {
            updateCallback.dispatchUpdatesTo(listAdapter)
        } else {
            listAdapter.notifyDataSetChanged()
        }

        // When a document is to be expanded, the list jumps to the first row at once, with no
        // smooth scroll.
        if (expandDocument) {
            binding.rvDocuments.scrollToPosition(0)
        }

        // The presenter is notified only after the adapter holds and has announced the new items.
        presenter.onItemsDisplayed()
    }

    override fun showNotPaidTooltip(position: Int, text: String) {
        val binding = binding
        val rvDocuments = binding.rvDocuments

        // This returns null when the row at this position is not currently laid out, for example
        // when it is scrolled off screen. In that case no tooltip is shown and nothing else
        // happens.
        val holder = rvDocuments.findViewHolderForAdapterPosition(position)
        val button = holder?.itemView?.findViewById<View>(R.id.ivInfo)

        if (button != null) {
            val bubbleLayout = binding.blYearInfoTooltip.root

            val arrowView = button
            (bubbleLayout.findViewById<TextView>(R.id.tvText)).text = text

            // The arrow is aimed at the row's info icon, and the bubble is placed below it with a
            // size_xs gap.
            bubbleLayout.pointArrowTo(arrowView)
            bubbleLayout.placeBelow(arrowView, bubbleLayout.resources.getDimensionPixelSize(R.dimen.size_xs))

            bubbleLayout.isVisible = true
        }
    }

    override fun hideYearInfoTooltip() {
        binding.blYearInfoTooltip.root.isVisible = false
    }

    override fun hidePartialPaymentTooltip() {
        binding.blPartialPaymentTooltip.root.isVisible = false
    }

    override fun showPartialPaymentTooltip(position: Int) {
        val binding = binding
        val rvDocuments = binding.rvDocuments

        // This follows the same anchoring as showNotPaidTooltip, but it targets the partial-pay
        // view and keeps the bubble's existing text.
        val holder = rvDocuments.findViewHolderForAdapterPosition(position)
        val button = holder?.itemView?.findViewById<View>(R.id.tvPartialPay)

        if (button != null) {
            val bubbleLayout = binding.blPartialPaymentTooltip.root

            val arrowView = button

            bubbleLayout.pointArrowTo(arrowView)
            bubbleLayout.placeBelow(arrowView, bubbleLayout.resources.getDimensionPixelSize(R.dimen.size_xs))

            bubbleLayout.isVisible = true
        }
    }

    /**
     * Without an attached activity the call returns and no dialog is shown.
     */
    override fun showPayDefectsDialog(@StringRes messageId: Int) {
        val activity = activity ?: return

        // Back presses and outside touches do not close this dialog, so only the OK button
        // dismisses it.
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.pay_defects_dialog_title)
            .setMessage(messageId)
            .setPositiveButton(R.string.pay_defects_dialog_ok) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    override fun showDocPopup(popup: DocPopup) {
        // The dialog is shown through the parent fragment manager without a tag.
        DocPopupDialog
            .newInstance(popup.title, popup.message, popup.buttons)
            .show(parentFragmentManager, null)
    }

    /**
     * If the fragment has no context, for example when detached, nothing is started; the other
     * open methods below behave the same way.
     */
    override fun openTaxDetails(docId: Long, isNewDoc: Boolean) {
        context?.let {
            startActivity(
                TaxDetailsActivity.createIntent(
                    context = it,
                    docId = docId,
                    isNewDoc = isNewDoc,
                )
            )
        }
    }

    override fun openDeepLink(deeplinkUrl: String) {
        activity?.let { startActivity(DeepLinkActivity.createIntent(it, deeplinkUrl)) }
    }

    override fun openUrl(url: String) {
        context?.openUrlInApp(url)
    }

    override fun openAddPassportScreen() {
        context?.let {
            startActivity(
                AddTaxDocsActivity.createIntent(
                    context = it,
                    docType = TaxDocType.PASSPORT
                )
            )
        }
    }

    /**
     * This opens the add-document screen with the INN document type.
     */
    override fun openAddSelteLio() {
        context?.let {
            startActivity(
                AddTaxDocsActivity.createIntent(
                    context = it,
                    docType = TaxDocType.INN
                )
            )
        }
    }

    override fun openAddUinScreen() {
        context?.let {
            startActivity(
                AddTaxDocsActivity.createIntent(
                    context = it,
                    docType = TaxDocType.UIN
                )
            )
        }
    }

    override fun openSupportScreen() {
        context?.openSupport()
    }

    override fun scrollToTop() {
        binding.rvDocuments.smoothScrollToPosition(0)
    }

    /**
     * This starts prepayment for the given documents as a TAX debt. The analytics names come from
     * this screen and from the payment type.
     */
    override fun startPrepay(ids: List<Long>, paymentType: PaymentType) {
        context?.let {
            startActivity(
                PrepayActivity
                    .createIntent(
                        context = it,
                        debtType = DebtType.TAX,
                        documentIds = ids,
                        analyticsScreenNameId = R.string.event_taxes_list_screen,
                        analyticsPaymentsScreenNameId = paymentType.toPaymentsScreenNameId(),
                        paymentType = paymentType,
                    )
            )
        }
    }

    /**
     * resetState runs first so that nothing from the previous configuration carries over.
     * Locale.ROOT keeps the uppercase title independent of the device language.
     */
    override fun initPayButton(title: String, subtitle: String, amount: String) {
        val payButton = binding.payButton

        payButton.isVisible = true
        payButton.resetState()

        payButton.setTitle(title.uppercase(Locale.ROOT))
        payButton.setSubtitle(subtitle = subtitle)
        payButton.setAmount(amount = amount)
        payButton.setRoundButtonType(RoundedButton.RoundType.START)
        payButton.setIcon(iconRes = R.drawable.ic_app_payment_card)

        payButton.setOnPaymentClickListener(listener = cardPayListener)
    }

    override fun setupPayByOrderButton() {
        val payButton = binding.payButton

        payButton.isVisible = true
        payButton.resetState()

        payButton.setTitle(getString(R.string.taxes_bottom_bar_pay_order).uppercase(Locale.ROOT))
        // An empty subtitle and amount clear any values left over from initPayButton.
        payButton.setSubtitle(subtitle = "")
        payButton.setAmount(amount = "")
        payButton.setIcon(iconRes = R.drawable.ic_app_receipt_new)
        payButton.setRoundButtonType(roundButtonType = RoundedButton.RoundType.START)

        payButton.setOnPaymentClickListener(listener = orderPayListener)
    }

    /**
     * The adapter's current items are handed over as the old list alongside the new items,
     * together with the restore flag.
     */
    override fun updateItems(items: List<Any>, restore: Boolean) {
        presenter.onItemsUpdated(listAdapter.items, items, restore)
    }

    /**
     * The loading dialog cannot be cancelled by the user, and nothing in this file dismisses it.
     */
    override fun showProgressDialog() {
        LoadingDialogFragment().apply {
            isCancelable = false
            show(parentFragmentManager, null)
        }
    }

    /**
     * Moxy calls this to build the presenter. If the arguments are missing, the document is null
     * and the single-document flag falls back to false.
     */
    @ProvidePresenter
    fun createPresenter(): TaxesListPresenter {
        return App.component.taxesListPresenter().apply {
            setDocument(arguments?.getParcelable<TaxDocument>("argument_document"))
            setSingleDocument(arguments?.getBoolean("argument_is_single_document") ?: false)
        }
    }

    /**
     * Moxy keys the presenter by this tag, which is built from the document's string form. When
     * there is no document argument, the tag is an empty string.
     */
    fun getPresenterTag(): String {
        val document = arguments?.getParcelable<TaxDocument>("argument_document")
        return document?.let { "$it.javaClass $it.number" } ?: ""
    }

    override fun hideKeyboard() {
        hideSoftKeyboard(requireActivity())
    }

    fun onQueryChanged(query: String) {
        presenter.onQueryChanged(query)
    }

    /**
     * The snappy layout manager stretches programmatic scrolls to 1500 ms with a decelerating
     * curve (factor 2.5).
     */
    override fun View.initViews() = with(binding) {
        val layoutManager = SnappyLinearLayoutManager(this@initViews.context, RecyclerView.VERTICAL, false)

        layoutManager.setScrollDuration(1500)
        layoutManager.setScrollInterpolator(DecelerateInterpolator(2.5f))

        rvDocuments.layoutManager = layoutManager

        // Every item action from the adapter goes straight to the presenter, along with its
        // arguments.
        val adapter = TaxesListAdapter { item, args ->
            presenter.onItemAction(item, args)
        }

        adapter.setItems(emptyList())
        // Any insertion, at any position, jumps the list back to the first row.
        adapter.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    binding.rvDocuments.scrollToPosition(0)
                }
            }
        )

        rvDocuments.layoutManager = layoutManager
        rvDocuments.adapter = adapter

        layoutToolbar.toolbar.setBackgroundResource(R.color.base_white)

        // A tap on a bubble is reported to the presenter rather than hiding the view here.
        blYearInfoTooltip.root.setOnClickListener { presenter.onYearInfoTooltipDismiss() }

        setupTooltipDismissal()

        blPartialPaymentTooltip.root.setOnClickListener { presenter.onPartialPaymentTooltipDismiss() }
        blPartialPaymentTooltip.btnAction.setOnClickListener { presenter.onPartialPaymentTooltipActionClick() }
    }

    // Any touch on the list dismisses the tooltips that are currently shown
    private fun setupTooltipDismissal() {
        binding.rvDocuments.addOnItemTouchListener(
            object : RecyclerView.OnItemTouchListener {

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

                // This runs for every motion event, so a single gesture can request dismissal
                // several times while a bubble is still visible. Returning false lets the list
                // keep handling the touch normally.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    if (binding.blYearInfoTooltip.root.isVisible) presenter.onYearInfoTooltipDismiss()
                    if (binding.blPartialPaymentTooltip.root.isVisible) presenter.onPartialPaymentTooltipDismiss()

                    return false
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                    Unit
                }
            }
        )
    }

    /**
     * This works only after initViews has set a TaxesListAdapter, and the cast fails at any
     * earlier point.
     */
    private val listAdapter: TaxesListAdapter
        get() = binding.rvDocuments.adapter as TaxesListAdapter
}
