/*
 * Drives a fines list screen: a Moxy presenter pushes state through FineListView callbacks, and
 * the fragment turns each one into visibility, text and listener changes on the ListScreenBinding
 * views. Promo and support presenters are built through MoxyKtxDelegate on the same mvpDelegate
 * and linked to the main presenter in onCreate. onBindViews wires the adapter, the snapping layout
 * manager, pull-to-refresh and the payment listeners. Pull-to-refresh and taps on the top panel
 * both call refreshCaches, whose PreloadState comes back through showFilter. The main presenter is
 * tagged by the tab's id and document number from the arguments.
 */
package ru.syredex.android.fines.list

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.base2.LoadingDialog
import app.base4.BaseViewBindingFragment
import app.common.UiUtils
import app.fines.FadeSlideItemAnimator
import app.items.ItemAdapter
import app.profile4.FinePreloader.PreloadState
import app.ui.binding.ListScreenBinding
import app.widget.bindBanner
import banner.BannerSlimItemVO
import java.net.ConnectException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import moxy.ktx.MoxyKtxDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Error
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.common.ui.adapter.SnappyLinearLayoutManager
import ru.syredex.android.common.ui.widget.PayButtonsView
import ru.syredex.android.common.ui.widget.RefreshHeaderView
import ru.syredex.android.common.ui.widget.RoundedButton
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.fines.pager.FineTabItem
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.support.SupportPresenter

class FinesListFragment : BaseViewBindingFragment<ListScreenBinding>(), FineListView {

    /**
     * The key is the presenter's class name plus ".presenter", and the lambda builds the presenter
     * from App.appComponent.
     */
    private val promoDataDelegate = MoxyKtxDelegate(mvpDelegate, PromoDataPresenter::class.java.name + ".presenter") {
        App.appComponent.promoDataPresenter()
    }

    private val supportDelegate = MoxyKtxDelegate(mvpDelegate, SupportPresenter::class.java.name + ".presenter") {
        App.appComponent.supportPresenter()
    }

    private val promoDataPresenter: PromoDataPresenter by promoDataDelegate

    private val supportPresenter: SupportPresenter by supportDelegate

    /**
     * Filled by Moxy through createPresenter and getPresenterTag at the bottom of this class.
     */
    @InjectPresenter
    lateinit var presenter: FinesListPresenter

    private lateinit var adapter: ItemAdapter
    private lateinit var pullToRefreshView: RefreshHeaderView

    companion object {

        /**
         * getPresenterTag reads "extra_data" back as a FineTabItem, and createPresenter passes the
         * whole bundle to restoreState, so both keys must stay in step with those methods.
         */
        fun newInstance(fineTabItem: FineTabItem, tabsSize: Int): FinesListFragment {
            return FinesListFragment().apply {
                arguments = bundleOf(
                    "extra_data" to fineTabItem,
                    "extra_tabs_size" to tabsSize,
                )
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ListScreenBinding {
        return ListScreenBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        // Results come back through updateList, which uses the adapter created in onBindViews.
        presenter.reloadItems()
    }

    override fun onBindViews(view: View) {
        with(view) {
            // Item clicks go straight to presenter.clickItem.
            adapter = ItemAdapter(presenter::clickItem)
            // Kept in a field so showList can later set the lines this header displays.
            pullToRefreshView = RefreshHeaderView(context)
            // This is the default listener; hideProgress swaps in addPaymentListener, and
            // showPaymentType puts this one back.
            binding.controls.onPaymentClickListener = paymentClickListener
            binding.content.run {
                layoutManager = SnappyLinearLayoutManager(this@with.context, RecyclerView.VERTICAL, false).apply {
                    // Snap scrolls on this list take 1000 ms and slow down towards the end.
                    setSnapDuration(1000)
                    setSnapInterpolator(DecelerateInterpolator(2.5f))
                }
                // The qualifier is needed because inside binding.content.run a bare adapter would
                // resolve to the RecyclerView's own property.
                adapter = this@FinesListFragment.adapter
                itemAnimator = FadeSlideItemAnimator(DecelerateInterpolator())
            }

            binding.refreshLayout.run {
                setOnRefreshListener { presenter.refreshCaches() }
                setRefreshHeader(pullToRefreshView)
                setHeaderMaxDragRate(2.0f)
            }
            // Failed in showFilter disables pull-to-refresh, so this tap is the retry path: it
            // re-enables pulling, hides the panel and refreshes again.
            binding.topPanel.contentContainer.setOnClickListener {
                binding.refreshLayout.isEnabled = true
                binding.topPanel.root.visibility = View.GONE
                presenter.refreshCaches()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // with puts the companion object in scope as the receiver, so attach resolves against it
        // while it links the promo presenter to the main one.
        with(PromoDataPresenter) { promoDataPresenter.attach(presenter) }
        with(SupportPresenter) { supportPresenter.bindPresenter(presenter) }
    }

    /**
     * setMessage gets an Int here, so the resource-id overload is used and count is read as a
     * string resource ID.
     */
    override fun showCount(count: Int) {
        val fragmentActivity = activity ?: return
        // Back and outside taps are both blocked, so the dialog closes only through its close
        // button.
        MaterialAlertDialogBuilder(fragmentActivity)
            .setTitle(R.string.dialog_clean_title)
            .setMessage(count)
            .setPositiveButton(R.string.dialog_close) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .create()
            .apply { setCanceledOnTouchOutside(false) }
            .show()
    }

    override fun showLoading() {
        // Does nothing when fragmentManager is null; showContent dismisses the same dialog.
        fragmentManager?.let(LoadingDialog::show)
    }

    override fun showFilter(syncResult: PreloadState) {
        // Idle and Complete hide the top panel and re-enable pulling. Failed shows the panel and
        // disables pulling. LoadedMaps leaves the screen as it is.
        when (syncResult) {
            is PreloadState.Idle -> {
                binding.topPanel.root.visibility = View.GONE
                binding.refreshLayout.isEnabled = true
                binding.refreshLayout.finishRefresh()
            }
            is PreloadState.Failed -> {
                binding.topPanel.root.visibility = View.VISIBLE
                // mapError returns errorCodeOne for connectivity exception classes, and
                // updateTitle treats code 1 as no internet; any other exception gets the server
                // error text.
                updateTitle(syncResult.throwable.mapError().errorCode)
                binding.refreshLayout.finishRefresh()
                // finishRefresh runs first so the header stops its animation before pulling is
                // switched off.
                binding.refreshLayout.isEnabled = false
            }
            is PreloadState.LoadedMaps -> {
            }
            is PreloadState.Complete -> {
                binding.topPanel.root.visibility = View.GONE
                binding.refreshLayout.isEnabled = true
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    override fun setEmptyVisible(isVisible: Boolean) {
        // The flag toggles the toolbar, which also holds the sum texts and payButtons.
        binding.toolbar.root.isVisible = isVisible
    }

    /**
     * Only writes the two sums into the toolbar texts; no dialog is opened.
     */
    override fun showDialog(fineSum: String, insuranceSum: String) {
        binding.toolbar.run {
            firstText.text = fineSum
            secondText.text = insuranceSum
        }
    }

    override fun setRefreshing(refresh: Boolean) {
        // The refresh argument is ignored; each call hides the status panel.
        binding.statusPanel.root.visibility = View.GONE
    }

    override fun showProgress() {
        // Opens the app store when a context exists, but refreshCaches runs even without one.
        context?.let { UiUtils.openAppStore(it) }
        presenter.refreshCaches()
    }

    override fun updateList(items: List<*>, transactionType: DiffUtil.DiffResult?) {
        // filterNotNull drops null entries before they reach the adapter.
        adapter.replaceItems(transactionType, items.filterNotNull())
    }

    override fun showSubtitle(title: String) {
        binding.controls.run {
            // Kotlin's uppercase() uses the invariant locale, so the title does not change with
            // the device language.
            setRoundButtonTitle(title.uppercase())
            setRoundButtonType(RoundedButton.ButtonType.START)
        }
    }

    override fun showError(message: String) {
        // message is opened as a URL in a custom tab; nothing happens once detached.
        UiUtils.openUrlInCustomTab(context ?: return, message)
    }

    /**
     * The status panel has three mutually exclusive areas: header for retry, body for a banner or
     * load-more, and footer. This method leaves only the footer visible.
     */
    override fun hideEmpty() {
        binding.run {
            statusPanel.run {
                root.visibility = View.VISIBLE
                footerContainer.root.visibility = View.VISIBLE
                headerContainer.root.visibility = View.GONE
                bodyContainer.root.visibility = View.GONE
            }
        }
    }

    /**
     * Turns the controls into an add-payment button with an empty subtitle and amount. Its clicks
     * go to openTaxDocs until showPaymentType restores paymentClickListener.
     */
    override fun hideProgress() {
        binding.controls.run {
            isVisible = true
            showRoundButton()
            setRoundButtonTitle(getString(R.string.button_add_payment).uppercase())
            setSubtitle("")
            setAmount("")
            setIcon(R.drawable.np_add)
            setRoundButtonType(RoundedButton.ButtonType.START)
            onPaymentClickListener = addPaymentListener
        }
    }

    override fun setSwipeEnabled(enabled: Boolean) {
        binding.controls.isVisible = enabled
    }

    override fun hideRetry() {
        // Only scrolls the list back to the first item.
        binding.content.scrollToPosition(0)
    }

    override fun scrollToPosition(orientation: Int) {
        // The value becomes the bottom padding in pixels, and the other three sides are reset to
        // 0.
        binding.content.setPadding(0, 0, 0, orientation)
    }

    /**
     * Puts the body into banner mode; a tap opens item.action with item.label through the
     * presenter.
     */
    override fun showSortOrder(item: BannerSlimItemVO) {
        binding.statusPanel.run {
            headerContainer.root.visibility = View.GONE
            footerContainer.root.visibility = View.GONE
            bodyContainer.run {
                bodyContainer.bindBanner(requireContext(), item)
                bodyContainer.root.setOnClickListener { presenter.openLink(item.action, item.label) }
                bodyContainer.root.visibility = View.VISIBLE
            }
            root.visibility = View.VISIBLE
        }
    }

    /**
     * Shows only the header, and a tap on it calls onRetryClick.
     */
    override fun showRetry() {
        binding.statusPanel.run {
            root.visibility = View.VISIBLE
            headerContainer.root.visibility = View.VISIBLE
            headerContainer.root.setOnClickListener { presenter.onRetryClick() }
            footerContainer.root.visibility = View.GONE
            bodyContainer.root.visibility = View.GONE
        }
    }

    override fun showList(list: List<*>?) {
        // Each element is formatted into one line, so a two-item list gives two lines. A null list
        // gives the single nothing-to-update title, while an empty list gives no lines at all.
        val items = list?.map { item ->
            getString(R.string.fines_restart_widget_dialog_v5_items_item_text, item)
        } ?: listOf(getString(R.string.fines_restart_widget_dialog_v5_nothing_to_update_title))

        pullToRefreshView.setItems(items)
    }

    /**
     * Restores the normal payment listener that hideProgress replaced.
     */
    override fun showPaymentType(paymentTypes: PaymentTypesModel.PaymentTypes) {
        binding.controls.run {
            setPaymentTypes(paymentTypes, false, false)
            onPaymentClickListener = paymentClickListener
            showRoundButton()
        }
    }

    /**
     * Unlike the String overload above, this one shows a toast built from the payload.
     */
    override fun showError(payload: Bundle) {
        val context = context ?: return
        UiUtils.showToast(context, UiUtils.getErrorMessage(payload, context))
    }

    override fun showToast(text: String) {
        // Starts DeepLinkActivity with the text; no toast is shown.
        activity?.let { fragmentActivity ->
            startActivity(DeepLinkActivity.createIntent(fragmentActivity, text))
        }
    }

    override fun updatePaymentType(paymentTypes: PaymentTypesModel.PaymentTypes) {
        // Targets the toolbar's payButtons rather than the bottom controls, with caps turned off.
        binding.toolbar.payButtons.run {
            setPaymentTypes(paymentTypes, false, false)
            onPaymentClickListener = paymentClickListener
            setTextAllCaps(false)
            setRoundButtonTitle(context.getString(R.string.order_type_payment_new), true)
        }
    }

    override fun showSearchHint(text: String) {
        binding.controls.run {
            setSubtitle(text)
        }
    }

    override fun showSearchTitle(text: String) {
        binding.controls.apply {
            setAmount(text)
        }
    }

    override fun showEmpty() {
        val context = context ?: return
        // Opens the system notification settings; it returns quietly when detached.
        UiUtils.openNotificationSettings(context)
    }

    /**
     * Puts the body into load-more mode. The texts, images, tint and background are set on every
     * call because showSortOrder rebinds the same body as a banner.
     */
    override fun clearList() {
        binding.statusPanel.run {
            headerContainer.root.visibility = View.GONE
            footerContainer.root.visibility = View.GONE
            bodyContainer.run {
                secondText.setText(R.string.fines_updating_load_more_title)
                firstText.setText(R.string.fines_updating_load_more_subtitle)
                secondImage.setImageResource(R.drawable.np_arrow_14)
                firstImage.setImageResource(R.drawable.np_alert_circle_20)
                UiUtils.setImageTint(firstImage, R.color.blue)
                secondText.visibility = View.VISIBLE
                firstText.visibility = View.VISIBLE
                secondImage.visibility = View.VISIBLE
                firstImage.visibility = View.VISIBLE
                contentLayout.setBackgroundResource(R.drawable.shape_r12g98)
                bodyContainer.root.setOnClickListener { presenter.onLoadMoreClick() }
                bodyContainer.root.visibility = View.VISIBLE
            }
            root.visibility = View.VISIBLE
        }
    }

    override fun showContent() {
        // Dismisses the LoadingDialog opened by showLoading.
        fragmentManager?.let(LoadingDialog::dismiss)
    }

    /**
     * Property initializers run during construction, so this object already exists when
     * onBindViews reads it, even though it is declared further down. Only CARD, GOOGLEPAY and SBP
     * reach the presenter; other types are ignored.
     */
    private val paymentClickListener = object : PayButtonsView.PaymentClickListener {
        override fun onPaymentClick(paymentType: PaymentType, enabled: Boolean) {
            when (paymentType) {
                PaymentType.CARD -> presenter.onCardPaymentSelected(paymentType, enabled)
                PaymentType.GOOGLEPAY -> presenter.onQuareRexSelected(paymentType, enabled)
                PaymentType.SBP -> presenter.onSbpPaymentSelected(paymentType, enabled)
                else -> Unit
            }
        }
    }

    /**
     * The payment type and the enabled flag are both ignored, and every tap opens the tax docs.
     */
    private val addPaymentListener = object : PayButtonsView.PaymentClickListener {
        override fun onPaymentClick(paymentType: PaymentType, enabled: Boolean) {
            presenter.openTaxDocs()
        }
    }

    private fun updateTitle(error: Int) {
        // Code 1 marks a connectivity error
        val isNoInternet = error == 1
        val topPanel = binding.topPanel
        topPanel.title.setText(
            if (isNoInternet) R.string.fines_home_info_internet else R.string.fines_home_info_server_error
        )
        // The round button's subtitle shows only for the no-internet case.
        binding.controls.setIsVisibleSubtitleInRoundButton(isNoInternet)
        topPanel.image.setImageResource(
            if (isNoInternet) R.drawable.np_wifi_off_16 else R.drawable.np_alert_circle_16
        )
    }

    private fun Throwable.mapError(): Error {
        // Names are compared exactly, so a subclass of a listed exception falls to errorCodeZero.
        // The string entry matches a class by name without importing it.
        return when (javaClass.name) {
            UnknownHostException::class.java.name,
            ConnectException::class.java.name,
            "network.NoConnectionException",
            SSLException::class.java.name,
            -> Error.errorCodeOne()
            else -> Error.errorCodeZero()
        }
    }

    @ProvidePresenter
    fun createPresenter(): FinesListPresenter = App.appComponent.finesListPresenter().apply {
        restoreState(arguments)
    }

    @ProvidePresenterTag(presenterClass = FinesListPresenter::class)
    fun getPresenterTag(): String {
        val arguments = arguments ?: return ""
        // From API 33 the typed getParcelable is used; older versions use the untyped call with a
        // safe cast.
        val argumentsObject = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("extra_data", FineTabItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("extra_data") as? FineTabItem
        } ?: return ""
        return "${argumentsObject.id} ${argumentsObject.documentNumber}"
    }
}
