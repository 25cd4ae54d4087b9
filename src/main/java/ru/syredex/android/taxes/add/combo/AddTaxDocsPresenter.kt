/*
 * Drives the tabbed add-tax-documents screen. On the first view attach it builds the four document
 * tabs, reorders them by feature flag, selects the starting tab, handles notification data from
 * the arguments, sends terms analytics, shows a one-time tabs animation and loads promo banners.
 * Later calls come from the view. Tab clicks emit analytics, results from child fragments can
 * switch tabs or finish registration, and banner data is filtered to a single id. Tab positions
 * reported by the view index into pagerItems.
 */
package ru.syredex.android.taxes.add.combo

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import app.common.FlavorProvider
import app.common.TermsOfUseChecker
import common.handleNotificationOpen
import common.trackNotificationSource
import promo.PromoBanner
import promo.PromoBannersListener
import promo.PromoBannersProducer
import app.core.FeatureFlags
import app.core.PreferencesManager
import app.taxes.main.TaxesMainView
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.AddTaxDocsFragment.Companion.AddTaxDocsArgs
import ru.syredex.android.taxes.add.combo.pager.AddTaxDocsPagerItem

class AddTaxDocsPresenter(
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val termsOfUseManager: TermsOfUseChecker,
    private val notificationModel: NotificationModel,
    private val pushNotificationHelper: PushNotifier,
    private val preferencesManager: PreferencesManager,
    private val featureManager: FeatureFlags,
    private val flavorProvider: FlavorProvider,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<TaxesMainView>(coroutineDispatcherProvider),
    PromoBannersListener {

    /**
     * Must be assigned before the view attaches, because onFirstViewAttach reads it, and reading
     * it unassigned throws UninitializedPropertyAccessException. The same applies to
     * promoBannersProducer.
     */
    lateinit var arguments: AddTaxDocsArgs
    override lateinit var promoBannersProducer: PromoBannersProducer

    /**
     * Filled only by setupPages. Since that runs once per presenter, the list holds exactly four
     * items with no duplicates.
     */
    private val pagerItems = mutableListOf<AddTaxDocsPagerItem>()

    /**
     * Must match the id looked up in setBanners.
     */
    override fun bannerIds(): List<Int> = listOf(10116)

    override fun onFirstViewAttach() {
        setupPages()
        updateTabsVisibility()

        // With no requested type, the first tab after reordering is used. For example, if flag 267
        // alone is on, SNILS is selected.
        val defaultType = arguments.addType ?: pagerItems[0].type
        viewState.selectTab(defaultType)

        val additionalData = arguments.additionalData
        additionalData.handleNotificationOpen(notificationModel, pushNotificationHelper)
        additionalData.trackNotificationSource(analyticsManager)
        sendTermsScreen()
        viewState.scrollToTop()
        showTabsAnimationOnce()
        promoBannersProducer.loadPromoData()
    }

    fun onHelpClick() {
        analyticsManager.emit(R.string.analytic_event_taxes_add_doc_help_show)
        viewState.showTaxesHelpDialog()
    }

    /**
     * Each flag is checked on its own, so a single result can switch to the passport tab, refresh
     * the pager height and leave registration all at once. Unknown keys are ignored.
     */
    fun onFragmentResult(resultKey: String, data: Bundle) {
        when (resultKey) {
            "request_key_tax_docs" -> {
                if (data.getBoolean("request_arg_help_open_passport")) {
                    viewState.selectTab(TaxDocType.PASSPORT)
                }
                if (data.getBoolean("request_arg_child_accept_click")) {
                    viewState.updatePagerHeight()
                }
                // Skipping registration also accepts the terms before the main screen opens.
                if (data.getBoolean("request_arg_child_skip_registration_click")) {
                    analyticsManager.emit(R.string.analytic_event_taxes_registration_legal_no)
                    termsOfUseManager.acceptTerms()
                    viewState.openMainScreen()
                }
            }
        }
    }

    /**
     * A position outside pagerItems yields null, so no analytics event is sent. Despite its name,
     * showErrorMessage only emits the tab-click event with the tab's title string as a parameter.
     */
    fun onTabSelected(position: Int) {
        viewState.hideKeyboard()
        val messageResId = when (pagerItems.getOrNull(position)?.type) {
            TaxDocType.INN -> R.string.analytic_value_taxes_manual_add_inn_title
            TaxDocType.PASSPORT -> R.string.analytic_value_taxes_manual_add_passport_title
            TaxDocType.SNILS -> R.string.analytic_value_taxes_manual_add_snils_title
            TaxDocType.UIN -> R.string.analytic_value_taxes_manual_add_uin_title
            else -> null
        }
        if (messageResId != null) showErrorMessage(messageResId)
    }

    /**
     * Only the banner whose id matches bannerIds is shown. If it is absent, the view keeps
     * whatever banners it already had.
     */
    override fun setBanners(bannersData: List<PromoBanner>) {
        val banner = bannersData.firstOrNull { it.id == 10116 }
        if (banner != null) {
            viewState.setBanners(banner.items)
        }
    }

    override fun handleDeepLink(link: String): Boolean = false

    override fun handleWebLink(link: String): Boolean = false

    /**
     * The default order is INN, PASSPORT, SNILS, UIN.
     */
    private fun setupPages() {
        val pages = mutableListOf(
            AddTaxDocsPagerItem(TaxDocType.INN),
            AddTaxDocsPagerItem(TaxDocType.PASSPORT),
            AddTaxDocsPagerItem(TaxDocType.SNILS),
            AddTaxDocsPagerItem(TaxDocType.UIN),
        )
        // Feature flags decide which document tab goes first
        when {
            featureManager.hasFeature(266) -> {
                pages.moveItemToFirst(TaxDocType.PASSPORT)
            }
            featureManager.hasFeature(267) -> {
                pages.moveItemToFirst(TaxDocType.SNILS)
            }
        }
        pagerItems.addAll(pages)
        viewState.setPages(pagerItems)
    }

    /**
     * Inserts a new pager item of that type at the front rather than reusing the removed one. The
     * relative order of the other items is kept, and a type that is not in the list is left alone.
     */
    private fun MutableList<AddTaxDocsPagerItem>.moveItemToFirst(docType: TaxDocType) {
        val index = indexOfFirst { it.type == docType }
        if (index != -1) {
            removeAt(index)
            add(0, AddTaxDocsPagerItem(docType))
        }
    }

    private fun updateTabsVisibility() {
        // The back arrow is shown when the arguments ask for it or on the ru flavor, whatever the
        // argument says.
        viewState.showBackArrow(arguments.isShowBackArrow || flavorProvider.isRuFlavor())
    }

    private fun showTabsAnimationOnce() {
        // The flag is stored before the animation is triggered, so the animation plays at most
        // once for as long as these preferences persist.
        val key = "pref_taxes_add_doc_tabs_animation_shown"
        val isTabsAnimationShown = preferencesManager.getBoolean(key, false)
        if (!isTabsAnimationShown) {
            preferencesManager.putBoolean(key, true)
            viewState.showTabsAnimation()
        }
    }

    /**
     * The legal parameter is true when the terms no longer need to be accepted.
     */
    private fun buildTermsParams(): Map<String, Any> = mapOf(
        context.getString(R.string.analytic_param_legal_taxes) to !termsOfUseManager.isTermsRequired(),
    )

    private fun sendTermsScreen() {
        analyticsManager.emit(R.string.analytic_event_screen_legal_taxes, buildTermsParams())
    }

    /**
     * Sends one tab-click event. Its tab-type parameter is the resolved text of messageResId, for
     * example the INN title string.
     */
    private fun showErrorMessage(messageResId: Int) {
        analyticsManager.emit(
            R.string.analytic_event_taxes_manual_add_tab_click,
            mapOf(
                context.getString(R.string.analytic_param_taxes_manual_add_tab_type) to context.getString(messageResId),
            ),
        )
    }
}
