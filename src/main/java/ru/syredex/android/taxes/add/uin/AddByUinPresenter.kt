/*
 * Extends RenbeLixPresenter for a UinView and passes every constructor dependency to it unchanged.
 * It adds two things: screen-view tracking is skipped when the arguments flag an entry from tax
 * documents, and a taxes analytics event is emitted after the first view attach. setArguments must
 * run before trackScreenView.
 */
package ru.syredex.android.taxes.add.uin

import tax.uin.UinView
import analytics.AnalyticsTracker
import android.os.Bundle
import app.common.ElapsedRealtimeClock
import app.common.TermsOfUseChecker
import app.core.CameraChecker
import app.core.FeatureFlags
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import app.format.AmountFormatter
import navigation.Navigator
import ru.syredex.android.R
import ru.syredex.android.uin.RenbeLixPresenter
import app.sync.UinSyncRepository

class AddByUinPresenter(
  model: UinSyncRepository,
  termsOfUseManager: TermsOfUseChecker,
  analyticsManager: AnalyticsTracker,
  systemClockProvider: ElapsedRealtimeClock,
  featureManager: FeatureFlags,
  commonNavigator: Navigator.CommonNavigator,
  coroutineDispatcherProvider: CoroutineDispatcherProvider,
  cameraServiceManager: CameraChecker,
  stringProvider: AmountFormatter
) : RenbeLixPresenter<UinView>(
  model,
  termsOfUseManager,
  analyticsManager,
  systemClockProvider,
  featureManager,
  commonNavigator,
  cameraServiceManager,
  stringProvider,
  coroutineDispatcherProvider,
) {

  /**
   * Lateinit, so reading it before setArguments throws UninitializedPropertyAccessException.
   */
  private lateinit var arguments: Bundle

  // Skipped when the screen is opened from the tax documents.
  override fun trackScreenView() {
    // A missing key reads as false, so screen views are tracked by default.
    if (!arguments.getBoolean("argument_is_from_tax_docs", false)) {
      super.trackScreenView()
    }
  }

  fun setArguments(arguments: Bundle) {
    this.arguments = arguments
  }

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    // Emitted only after the base attach logic has finished.
    analyticsManager.emit(R.string.tracker_event_category_taxes)
  }

}
