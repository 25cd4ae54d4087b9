/*
 * Shows a two-column list of banners, documents, organizations and transport cards, passes the
 * user's taps to ProfilePresenter, and carries out the navigation and display calls the presenter
 * makes back through MenuNavView. The presenter supplies the rows through showItems and,
 * separately, the positions of half-width cells through showList, so the two calls need to
 * describe the same list. ItemAdapter picks a view holder by the class of each item. The floating
 * button opens a bottom dialog, whose choice returns as a fragment result and goes to the
 * presenter, which may then call updateItemCount to start an add screen. openHome shows a
 * spotlight overlay on that button, and hideDialog removes it.
 */
package ru.syredex.android.profile.top

import app.common.showToast
import app.common.getErrorMessage
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import banner.BannerBlockVO
import banner.BannerBlockViewHolder
import banner.BannerItemLoaderVO as BannerPaddingVO
import banner.BannerPaddingViewHolder
import banner.BannerItemErrorVO as BannerSkeletonVO
import banner.BannerSkeletonViewHolder
import banner.BannerBlockLoaderVO as BannerSpacerVO
import banner.BannerSpacerViewHolder
import app.base4.BaseViewBindingFragment
import com.daasuu.bl.ArrowPosition
import com.daasuu.bl.BubbleLayout
import app.common.UrlOpener
import app.common.VerticalAnchor
import app.common.getErrorMessage
import app.common.positionBubble
import app.common.setTintRes
import app.common.showToast
import databinding.ProfileBinding
import organization2.BottomAddingDialog
import app.documents.AddDocumentViewHolder
import app.documents.DocumentItem
import app.documents.DocumentViewHolder
import app.documents.NewDocumentItem
import app.documents.NewDocumentViewHolder
import app.documents.OrganizationItem
import app.documents.OrganizationViewHolder
import app.documents.PlaceholderItem
import app.documents.PlaceholderViewHolder
import app.documents.TransportVO
import app.documents.DocumentData
import app.documents.PolicyViewHolder
import app.documents.TextItem
import app.documents.TextItemViewHolder
import grid2.GridSpacingDecoration
import grid2.ItemAdapter
import app.menu.DocumentType
import app.menu.MenuNavView
import moxy.ktx.moxyPresenter
import app.policy.status.PayPolicyBottomSheet
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse
import ru.syredex.android.profile.top.adding.AddingActivity
import ru.syredex.android.profile.top.adding.AddingResultContract
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import ru.syredex.android.support.SupportPresenter
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.AddTaxDocsActivity
import app.shapes.RoundRectShape
import app.menu2.SpotlightTarget
import app.menu2.TooltipOverlay

class ProfileFragment : BaseViewBindingFragment<ProfileBinding>(), MenuNavView {

    companion object {

        /**
         * Key under which this fragment listens for the bottom adding dialog's fragment result.
         */
        private const val REQUEST_KEY_BOTTOM_ADDING = "request_key_bottom_adding"
        /**
         * Bundle key read from that result to get the parcelable ProfilePresenter.AddingResult.
         */
        private const val ARG_BOTTOM_ADDING_RESULT = "arg_bottom_adding_result"

    }

    /**
     * Created in onCreate, so showToast opens nothing before that point because of the safe call.
     */
    private var linkOpener: UrlOpener? = null
    /**
     * Holds the overlay built in openHome so hideDialog can close it later; it stays null until
     * openHome runs.
     */
    private var tooltip: TooltipOverlay? = null

    private val presenter: ProfilePresenter by moxyPresenter {
        // The fragment's arguments are handed to the presenter when the presenter is created, so
        // it can read any launch values from them.
        App.component().profilePresenter().apply { setSavedBundle(arguments) }
    }

    private val promoBannerPresenter: PromoDataPresenter by moxyPresenter { App.component().promoDataPresenter() }

    private val supportPresenter: SupportPresenter by moxyPresenter { App.component().supportPresenter() }

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is started; its Boolean result is passed to
     * handleAddingToggle.
     */
    private val addingLauncher = registerForActivityResult(AddingResultContract(), ::handleAddingToggle)

    // region Actions

    @Suppress("UNUSED_PARAMETER")
    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onAddDocsClick(view: View) {
        BottomAddingDialog.newInstance(R.string.adding_dialog_title)
            .show(parentFragmentManager, null)
        // Registered after show, with this fragment as the lifecycle owner. A later click
        // registers again under the same key, which replaces the earlier listener rather than
        // adding another.
        parentFragmentManager.setFragmentResultListener(REQUEST_KEY_BOTTOM_ADDING, this, ::onBottomAddingResult)
    }

    private fun onBottomAddingResult(requestKey: String, args: Bundle) {
        // From API 33 the typed getParcelable overload is used. Older versions use the deprecated
        // untyped call with a safe cast, so a missing or wrongly typed value becomes null.
        val result =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                args.getParcelable(
                    ARG_BOTTOM_ADDING_RESULT,
                    ProfilePresenter.AddingResult::class.java
                )
            else
                @Suppress("DEPRECATION")
                (args.getParcelable<Parcelable>(ARG_BOTTOM_ADDING_RESULT) as? ProfilePresenter.AddingResult)

        // A null result, such as an absent key, is ignored and the presenter is not called.
        if (result != null) presenter.onAddingResult(result)
    }

    // endregion

    // region Adding enable

    private fun handleAddingToggle(enabled: Boolean) {
        presenter.showTransportTooltip(enabled)
    }

    // endregion

    // region MenuNavController

    private val itemsAdapter by lazy {
        // Lazy, so it is created when onViewReady first attaches it. Every holder click reaches
        // presenter.onItemClick with the item and a parameter bundle.
        ItemAdapter { item: Any, params: Bundle -> presenter.onItemClick(item, params) }.also { adapter ->
            adapter.delegates.add(BannerBlockVO::class to { parent: ViewGroup -> BannerBlockViewHolder(parent) })
            adapter.delegates.add(BannerSpacerVO::class to { parent: ViewGroup -> BannerSpacerViewHolder(parent) })
            adapter.delegates.add(BannerPaddingVO::class to { parent: ViewGroup -> BannerPaddingViewHolder(parent) })
            adapter.delegates.add(BannerSkeletonVO::class to { parent: ViewGroup -> BannerSkeletonViewHolder(parent) })
            adapter.delegates.add(DocumentItem::class to { parent: ViewGroup -> AddDocumentViewHolder(parent) })
            adapter.delegates.add(NewDocumentItem::class to { parent: ViewGroup -> NewDocumentViewHolder(parent) })
            adapter.delegates.add(TextItem::class to { parent: ViewGroup -> TextItemViewHolder(parent) })
            adapter.delegates.add(DocumentData::class to { parent: ViewGroup -> DocumentViewHolder(parent) })
            // Transport cards use a holder with three separate callbacks. Each one turns a null
            // action or click event into an empty string before calling the presenter.
            adapter.delegates.add(TransportVO::class to { parent: ViewGroup ->
                PolicyViewHolder(
                    parent,
                    onActionClick = { action, eventClick ->
                        presenter.handleActionEvent(action.orEmpty(), eventClick.orEmpty())
                    },
                    onShowPayScreenClick = { action, eventClick ->
                        presenter.showActionEvent(action.orEmpty(), eventClick.orEmpty())
                    },
                    onPolicyShowClick = { action, eventClick ->
                        presenter.onCardAction(action.orEmpty(), eventClick.orEmpty())
                    }
                )
            })
            adapter.delegates.add(OrganizationItem::class to { parent: ViewGroup -> OrganizationViewHolder(parent) })
            adapter.delegates.add(PlaceholderItem::class to { parent: ViewGroup -> PlaceholderViewHolder(parent) })
        }
    }

    override fun onViewReady() {
        binding.toolbar.run {
            setTitle(R.string.my_transport)
            setNavigationOnClickListener(::onBackClick)
        }

        binding.list.adapter = itemsAdapter
        // Uses two spans. The span lookup set in showList decides which rows take one span and
        // which take both.
        binding.list.layoutManager =
            GridLayoutManager(binding.list.context, 2)
        binding.fabAddDocs.setOnClickListener(::onAddDocsClick)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showItems(items: List<*>) {
        // Null entries are dropped, and then the whole list is rebound, because
        // notifyDataSetChanged gives no per-item change information.
        itemsAdapter.setItems(items.filterNotNull())
        itemsAdapter.notifyDataSetChanged()
    }

    override fun showList(items: List<*>) {
        // Only Int entries are kept, as adapter positions; any other element in the list is
        // ignored.
        val gridPositions = items.filterIsInstance<Int>()
        val decorationSpacing = resources.getDimensionPixelSize(R.dimen.grid_spacing)
        with(binding.list) {
            repeat(itemDecorationCount) { i -> removeItemDecorationAt(i) }
            // Replaces the previous spacing decoration so the spacing follows the new set of grid
            // positions.
            addItemDecoration(GridSpacingDecoration(gridPositions, decorationSpacing))
        }
        (binding.list.layoutManager as GridLayoutManager).setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions listed in gridPositions take one of two spans, so two of them share a
                // row; all others fill the width. With gridPositions [3, 4], items 3 and 4 sit
                // side by side and item 5 gets its own row.
                return if (position in gridPositions) 1 else 2
            }
        })
    }

    override fun showError(payload: Bundle) {
        // Shows nothing if the fragment is no longer attached to a context.
        context?.let { context ->
            showToast(context, payload.getErrorMessage(context))
        }
    }

    override fun showContent() {
        // Switches the payment block from its progress placeholder to a filled info row.
        val container = binding.paymentContainer
        val view = container.progressLayout.root
        val updBinding = container.paymentInfoLayout

        view.isGone = true

        updBinding.tvTitle.setText(R.string.advance_payment_title)
        updBinding.tvSubtitle.setText(R.string.advance_payment_services)
        updBinding.ivImageLeft.setImageResource(R.drawable.shape_dot)
        updBinding.ivIconRight.setImageResource(R.drawable.ic_chevron_forward_android)

        updBinding.ivIconRight.setTintRes(R.color.text_600)

        updBinding.tvTitle.isVisible = true
        updBinding.tvSubtitle.isVisible = true
        updBinding.ivImageLeft.isVisible = true
        updBinding.ivIconRight.isVisible = true

        updBinding.container.setBackgroundResource(R.drawable.shape_white_snow_rectangle)
        // Tapping the row calls presenter.onSupportClicked through onPaymentClick.
        updBinding.root.setOnClickListener(::onPaymentClick)

        updBinding.root.isVisible = true
        binding.paymentContainer.root.isVisible = true
    }

    override fun showLoading() {}

    override fun openHome() {
        // Builds an overlay with one spotlight target on the add button and a zero duration, then
        // shows it right away.
        tooltip = TooltipOverlay.Builder(requireActivity())
            .setTargets(arrayListOf(createTooltipItem()))
            .setStyle(R.color.tooltip_background)
            .setDuration(0)
            .setInterpolator(DecelerateInterpolator(2f))
            .build()
            .also {
                it.show()
            }
    }

    override fun updateItemDate(type: DocumentType, itemId: Long) {
        // Opens the common document screen for the given type and item id.
        startActivity(ProfileCommonDocumentActivity.createIntent(requireContext(), type, itemId))
    }

    override fun showCardDetails(type: DocumentType, bankCard: PaymentRecurringInfoResponse.BankCard) {
        // Opens the same screen, but passes a bank card instead of an item id.
        startActivity(ProfileCommonDocumentActivity.createIntent(requireContext(), type, card = bankCard))
    }

    override fun updateItemCount(type: DocumentType, count: Int) {
        // Does nothing if the fragment is detached.
        val context = context ?: return
        if (type == DocumentType.ORGANIZATION) {
            // Organizations go through the result launcher, so the outcome returns to
            // handleAddingToggle; the other types start a plain activity and receive no result.
            addingLauncher.launch(AddingResultContract.Params(DocumentType.ORGANIZATION))
        } else {
            val intent = when (type) {
                DocumentType.TRANSPORT -> AddingActivity.createIntentWithDefaults(
                    context = context,
                    docType = DocumentType.TRANSPORT,
                )

                DocumentType.DL -> AddingActivity.createIntentWithDefaults(
                    context = context,
                    docType = DocumentType.DL,
                    message = getString(count),
                )

                // INN, passport and SNILS share AddTaxDocsActivity and differ only in the
                // TaxDocType passed.
                DocumentType.INN -> AddTaxDocsActivity.createIntent(context, addType = TaxDocType.INN)

                DocumentType.PASSPORT -> AddTaxDocsActivity.createIntent(
                    context,
                    addType = TaxDocType.PASSPORT
                )

                DocumentType.SNILS -> AddTaxDocsActivity.createIntent(
                    context,
                    addType = TaxDocType.SNILS
                )

                else -> throw IllegalArgumentException("Unsupported DocumentType")
            }
            startActivity(intent)
        }
    }

    override fun showMessage(action: String) {
        // Skipped when no activity is attached, whereas showWarning uses requireContext and throws
        // in that case.
        activity?.let { activity ->
            startActivity(DeepLinkActivity.createIntent(activity, action))
        }
    }

    override fun hideProgress() {}

    override fun showProgress() {}

    override fun showWarning(deeplink: String) {
        startActivity(DeepLinkActivity.createIntent(requireContext(), deeplink))
    }

    override fun showToast(url: String) {
        // Opens the given URL through linkOpener; nothing happens if linkOpener has not been
        // created yet.
        linkOpener?.open(requireContext(), url)
    }

    override fun showTitleAndText(action: String, eventClick: String) {
        // Uses childFragmentManager, so the sheet belongs to this fragment rather than to its
        // parent.
        PayPolicyBottomSheet.newInstance(action, eventClick).show(childFragmentManager, null)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ProfileBinding.inflate(inflater, container, false)

    override fun hideDialog() {
        tooltip?.hide()
    }

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The opener reports results to onAddingResult, which asks the presenter to refresh.
        linkOpener = UrlOpener(this, ::onAddingResult)
        // Connects the promo and support presenters to the profile presenter when the fragment is
        // created.
        with(PromoDataPresenter) { promoBannerPresenter.attach(presenter) }
        with(SupportPresenter) { supportPresenter.bindPresenter(presenter) }
    }

    // endregion

    // region UI

    private fun onAddingResult(result: ActivityResult) {
        // The activity result content is not read; any return triggers a refresh.
        presenter.refreshWidgetSync()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPaymentClick(view: View) {
        presenter.onSupportClicked()
    }

    // endregion

    // region Tooltip

    private fun createTooltipItem(): SpotlightTarget {
        val spacing = resources.getDimensionPixelSize(R.dimen.M)
        // Converted to Float because RoundRectShape takes float dimensions.
        val cornerRadius = resources.getDimensionPixelSize(R.dimen.L).toFloat()
        // The spotlight size comes from the button's current height and width plus spacing. For a
        // 56 px button with 16 px spacing, the shape is 72 by 72. Before layout, both sizes read
        // as 0.
        return SpotlightTarget.Builder()
            .anchorTo(binding.fabAddDocs)
            .setShape(
                RoundRectShape(
                    binding.fabAddDocs.height + spacing.toFloat(),
                    binding.fabAddDocs.width + spacing.toFloat(),
                    cornerRadius,
                    duration = 0L
                )
            )
            .setTargetId(1)
            .setOverlay(layoutInflater.inflate(R.layout.dialog_add_documents, FrameLayout(requireContext())).apply {
                // Taps on the overlay background, the car image and the background view each log
                // their own analytics event.
                setOnClickListener(::onTooltipAddClick)
                findViewById<BubbleLayout>(R.id.container_dialog).also { tooltipDialog ->
                    tooltipDialog.findViewById<ImageView>(R.id.image_car).setOnClickListener(::onTooltipCarClick)
                    tooltipDialog.findViewById<View>(R.id.background_view)
                        .setOnClickListener(::onTooltipDriverClick)
                    // Positioning waits for the first layout pass, because the bubble's size is
                    // not known before it.
                    tooltipDialog.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val target = binding.fabAddDocs
                            // Place the bubble above the button once its size is known
                            tooltipDialog.positionBubble(
                                anchor = target,
                                yOffset = this@ProfileFragment.resources.getDimensionPixelSize(R.dimen.M),
                                gravityPriority = VerticalAnchor.TOP
                            )

                            tooltipDialog.e(ArrowPosition.BOTTOM_CENTER)
                            tooltipDialog.visibility = View.VISIBLE
                            // Removed after the first run, so the bubble is positioned once and
                            // later layouts do not move it.
                            tooltipDialog.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                }
            }
            )
            .build()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onTooltipAddClick(view: View) {
        // Each tooltip handler only logs an analytics event named by a string resource.
        presenter.onAnalyticsEvent(R.string.analytic_home_tooltip_add)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onTooltipCarClick(view: View) {
        presenter.onAnalyticsEvent(R.string.analytic_home_tooltip_transport)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onTooltipDriverClick(view: View) {
        presenter.onAnalyticsEvent(R.string.analytic_home_tooltip_dl)
    }

    // endregion

}
