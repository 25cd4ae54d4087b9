/*
 * Displays a list of tax documents as the view side of a Moxy presenter. It turns presenter
 * callbacks into list updates, dialogs, pay-button setups and launched screens. The presenter is
 * built from the fragment arguments that newInstance writes, and a promo presenter is attached to
 * it in onCreate. Search queries set before onCreate are buffered and replayed there, so callers
 * may set them any time after construction. Two setups share the pay-button area, and their click
 * listeners route payment choices back to the presenter.
 */
package app.payment.mvp

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import app.base4.BaseViewBindingFragment
import app.common.UiUtils
import app.ui.binding.EmptyStateBinding
import app.ui.binding.PaymentListBinding as FragmentTaxesListBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.TaxDocument
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.common.ui.adapter.SnappyLinearLayoutManager
import ru.syredex.android.common.ui.widget.PayButtonsView
import ru.syredex.android.common.ui.widget.RoundedButton
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.main.popup.v2.item.core.DocPopup
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.AddTaxDocsActivity
import ru.syredex.android.taxes.list.TaxesListPresenter
import ru.syredex.android.taxes.list.adapter.TaxesListAdapter
import popup.PopupFactory
import cyridex.ui.FeedbackDialogFragment

class TaxesListFragment : BaseViewBindingFragment<FragmentTaxesListBinding>(), PaymentView {

    /**
     * Holds only the latest query received while ready is false; onCreate delivers it once and
     * then clears it.
     */
    private var pendingQuery: String? = null
    /**
     * Becomes true at the end of onCreate, after the promo presenter is attached, and is never
     * reset.
     */
    private var ready = false

    /**
     * Built once per Moxy key from the shared app instance. On API 33 and later the document is
     * read with the typed getParcelable. On older versions the safe cast leaves selectedDocument
     * null when the stored value is not a TaxDocument. allDocumentsMode falls back to false when
     * there are no arguments.
     */
    val presenter by MoxyKtxDelegate(mvpDelegate, TaxesListPresenter::class.java.name + ".presenter") {
        App.instance().taxesListPresenter().apply {
            selectedDocument = (
                arguments?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable("argument_document", TaxDocument::class.java)
                    } else {
                        it.getParcelable<Parcelable>("argument_document") as? TaxDocument
                    }
                }
            )
            allDocumentsMode = arguments?.getBoolean("argument_is_single_document") ?: false
        }
    }

    /**
     * Casts on every read, so it may only be used after initViews has installed the
     * TaxesListAdapter.
     */
    private val adapter
        get() = binding.recyclerView.adapter as TaxesListAdapter

    override fun showPopup(popup: DocPopup) {
        val dialog = PopupFactory.createPopup(popup.content, popup.eventOnShow, popup.eventOnClose)
        dialog.show(parentFragmentManager, null)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTaxesListBinding {
        return FragmentTaxesListBinding.inflate(inflater, container, false)
    }

    override fun openAddInn() {
        val ctx = context ?: return
        startActivity(AddTaxDocsActivity.createIntent(ctx, addType = TaxDocType.INN))
    }

    /**
     * Only the OK button closes this dialog, because both back-press cancelling and outside
     * touches are disabled.
     */
    override fun showPaymentUnavailable(descriptionRes: Int) {
        val ctx = activity ?: return
        val dialog = MaterialAlertDialogBuilder(ctx)
            .setTitle(R.string.payment_provider_unavailable_error_title)
            .setMessage(descriptionRes)
            .setPositiveButton(R.string.okay) { d, _ -> d.dismiss() }
            .setCancelable(false)
            .create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    // Queries arriving before onCreate are kept until the presenter is attached.
    fun setSearchQuery(query: String) {
        if (!ready) {
            // A second call before onCreate replaces the first, so only the last query reaches the
            // presenter.
            pendingQuery = query
        } else {
            presenter.onSearchQueryChanged(query)
        }
    }

    override fun openPaymentByOrder() {
        val ctx = context ?: return
        startActivity(AddTaxDocsActivity.createIntent(ctx, addType = TaxDocType.UIN))
    }

    /**
     * The title is shown in upper case. Clicks go through cardAndGooglePayListener, so only CARD
     * and GOOGLEPAY choices reach the presenter.
     */
    override fun initPayButton(title: String, subtitle: String, amount: String) {
        binding.payButtons.apply {
            visibility = View.VISIBLE
            showRoundButton()
            setRoundButtonTitle(title.uppercase())
            setSubtitle(subtitle)
            setAmount(amount)
            setRoundButtonType(RoundedButton.ButtonType.START)
            setIcon(R.drawable.ic_google_pay)
            onPaymentClickListener = cardAndGooglePayListener
        }
    }

    override fun openSearchInnByPassport() {
        val ctx = context ?: return
        startActivity(AddTaxDocsActivity.createIntent(ctx, addType = TaxDocType.PASSPORT))
    }

    /**
     * Reuses the same pay-button view as initPayButton but swaps in fallbackPayListener, so any
     * click here ignores the payment type.
     */
    override fun setupPayByOrderButton() {
        binding.payButtons.apply {
            visibility = View.VISIBLE
            showRoundButton()
            setRoundButtonTitle(getString(R.string.payment_by_requisites).uppercase())
            // Empty subtitle and amount clear any values an earlier initPayButton call left in the
            // shared view.
            setSubtitle("")
            setAmount("")
            setIcon(R.drawable.ic_acsi_24dp)
            setRoundButtonType(RoundedButton.ButtonType.START)
            onPaymentClickListener = fallbackPayListener
        }
    }

    override fun openPayment(
        ids: List<*>,
        paymentType: PaymentType,
        openFrom: String,
    ) {
        val ctx = context ?: return
        // filterIsInstance keeps only Long elements, so for ids of listOf(1L, "x", 2) just [1L] is
        // passed, since 2 is an Int.
        val intent = PrepayActivity.buildIntent(
            context = ctx,
            debtType = DebtType.TAX,
            taxIds = ids.filterIsInstance<Long>(),
            openFrom = openFrom,
            clickEvent = UiUtils.getPaymentNameRes(paymentType).let(ctx::getString),
            paymentType = paymentType,
        )
        startActivity(intent)
    }

    override fun openUrl(url: String) {
        val ctx = context ?: return
        UiUtils.openUrlInCustomTab(ctx, url)
    }

    override fun showFeedbackForm() {
        val feedbackDialogFragment = FeedbackDialogFragment()
        feedbackDialogFragment.isCancelable = false
        feedbackDialogFragment.show(parentFragmentManager, null)
    }

    override fun openDeeplink(deeplinkUrl: String) {
        val ctx = activity ?: return
        val intent = DeepLinkActivity.createIntent(ctx, deeplinkUrl)
        startActivity(intent)
    }

    override fun openNotificationSettings() {
        val ctx = context ?: return
        UiUtils.openNotificationSettings(ctx)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so that a result sent under this key makes the presenter hide its
        // banners.
        setFragmentResultListener("request_key_tax_feedback_send_success") { _, _ ->
            presenter.hideBanners()
        }
        // The with block puts PromoDataPresenter's companion in scope so its attach call can link
        // the promo presenter to the tax presenter.
        with(PromoDataPresenter) { promoDataPresenter.attach(presenter) }
        // Replays the buffered query before ready flips, so a query set before onCreate is not
        // lost.
        pendingQuery?.let {
            presenter.onSearchQueryChanged(it)
            pendingQuery = null
        }
        ready = true
    }

    override fun updateList(items: List<*>, scrollToTop: Boolean) {
        // Null entries are dropped before the list is submitted.
        adapter.submitList(items.filterNotNull())
        if (scrollToTop) {
            binding.recyclerView.scrollToPosition(0)
        }
        // The presenter is notified after every list update, not only on lifecycle events.
        presenter.onScreenResumed()
    }

    override fun View.initViews() {
        // Smooth scrolls take 1500 ms and slow down near the end with an interpolator factor of
        // 2.5.
        val layoutManager = SnappyLinearLayoutManager(this.context, RecyclerView.VERTICAL, false).apply {
            setScrollDuration(1500)
            setScrollInterpolator(DecelerateInterpolator(2.5f))
        }

        binding.recyclerView.layoutManager = layoutManager

        val adapter = TaxesListAdapter { item, args ->
            presenter.onItemClick(item, args as Bundle)
        }.apply {
            // Starts empty until the presenter's first updateList call.
            submitList(emptyList())

            // Any row insertion jumps straight to the top, whatever scrollToTop flag updateList
            // received.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    binding.recyclerView.scrollToPosition(0)
                }
            })
        }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        binding.sectionBinding.content.setBackgroundResource(R.color.bg_settings_surface)
    }

    override fun scrollToTop() {
        // Animated, unlike the instant jumps in updateList and in the insertion observer.
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Created through Moxy under its own key by PromoPresenterFactory and first read in onCreate.
     */
    private val promoDataPresenter by MoxyKtxDelegate(mvpDelegate, PromoDataPresenter::class.java.name + ".presenter", PromoPresenterFactory)

    /**
     * CARD goes to onPaymentChecked and GOOGLEPAY to onPaymentCompleted, each with the flag passed
     * through. Every other type is ignored.
     */
    private val cardAndGooglePayListener = object : PayButtonsView.PaymentClickListener {
        override fun onPaymentClick(type: PaymentType, archivePaymentGuaranteesAvailable: Boolean) {
            when (type) {
                PaymentType.CARD -> presenter.onPaymentChecked(type, archivePaymentGuaranteesAvailable)
                PaymentType.GOOGLEPAY -> presenter.onPaymentCompleted(type, archivePaymentGuaranteesAvailable)
                else -> Unit
            }
        }
    }

    /**
     * Ignores both the type and the flag and only reports that a click happened.
     */
    private val fallbackPayListener = object : PayButtonsView.PaymentClickListener {
        override fun onPaymentClick(type: PaymentType, archivePaymentGuaranteesAvailable: Boolean) {
            presenter.onPaymentTypeClick()
        }
    }

    /**
     * Supplies the promo presenter from the app instance whenever Moxy needs to create one.
     */
    private object PromoPresenterFactory : () -> PromoDataPresenter {
        override fun invoke(): PromoDataPresenter {
            return App.instance().promoDataPresenter()
        }
    }

    companion object {
        /**
         * These keys must match the literal strings that the presenter delegate reads, because it
         * does not use these constants.
         */
        private const val ARG_DOCUMENT: String = "argument_document"

        private const val ARG_IS_SINGLE_DOCUMENT: String = "argument_is_single_document"

        fun newInstance(
            doc: TaxDocument,
            isSingleDocument: Boolean,
        ): TaxesListFragment {
            // Both values are stored in the arguments bundle, so they survive fragment recreation
            // and are read when the presenter is first created.
            return TaxesListFragment().apply {
                arguments = bundleOf(
                    ARG_DOCUMENT to doc,
                    ARG_IS_SINGLE_DOCUMENT to isSingleDocument,
                )
            }
        }
    }
}

// The screen's names for the views of PaymentListBinding.
private val FragmentTaxesListBinding.payButtons get() = tvPay
/**
 * Maps to the empty-state section of the layout.
 */
private val FragmentTaxesListBinding.sectionBinding get() = sectionEmpty
/**
 * The root view of the empty state, which initViews gives the surface background.
 */
private val EmptyStateBinding.content get() = root
