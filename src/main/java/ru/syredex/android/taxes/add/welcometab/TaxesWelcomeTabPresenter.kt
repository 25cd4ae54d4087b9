/*
 * Drives the taxes welcome tab. On first view attach it logs a view event and hands the view a
 * fixed list of five feature cards with spacers between them. The start button logs a click and
 * then opens the add-tax-documents screen. The list is built from resource ids alone, with no
 * loading step.
 */
package ru.syredex.android.taxes.add.welcometab

import analytics.AnalyticsTracker
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import app.holder.SpaceVO
import navigation.Navigator
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import app.taxes.welcome.TaxesWelcomeTabView
import welcomeitems.WelcomeTabItem

class TaxesWelcomeTabPresenter(
  private val analyticsManager: AnalyticsTracker,
  private val navigator: Navigator.TaxesNavigator,
  coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<TaxesWelcomeTabView>(coroutineDispatcherProvider) {

  private fun loadWelcomeItems() {
    // Each WelcomeTabItem is followed by a SpaceVO, and the final spacer uses dimen_xs instead of
    // dimen_m, so the list ends with a smaller gap.
    val items = listOf(
      WelcomeTabItem(R.drawable.img_taxes, R.string.welcome_tab_check_taxes, R.string.welcome_tab_check_taxes_description),
      SpaceVO(R.dimen.dimen_m),
      WelcomeTabItem(R.drawable.img_notifications, R.string.welcome_tab_notification_settings, R.string.welcome_tab_notification_settings_description),
      SpaceVO(R.dimen.dimen_m),
      WelcomeTabItem(R.drawable.img_qr_code2, R.string.welcome_tab_qr_code, R.string.welcome_tab_qr_code_description),
      SpaceVO(R.dimen.dimen_m),
      WelcomeTabItem(R.drawable.img_payment_icon, R.string.welcome_tab_cards, R.string.welcome_tab_cards_description),
      SpaceVO(R.dimen.dimen_m),
      WelcomeTabItem(R.drawable.img_documents, R.string.welcome_tab_documents, R.string.welcome_tab_documents_description),
      SpaceVO(R.dimen.dimen_xs),
    )
    viewState.showFeatures(items)
  }

  fun onStartClicked() {
    // The click is tracked before navigating away.
    analyticsManager.emit(R.string.analytics_taxes_welcome_tab_start_click)
    navigator.openAddTaxDocsScreen()
  }

  override fun onFirstViewAttach() {
    // The view event is emitted before the items reach the view.
    analyticsManager.emit(R.string.analytics_taxes_welcome_tab_view)
    loadWelcomeItems()
  }

}
