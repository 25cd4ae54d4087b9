/*
 * Gives a view the text fields for one screen by merging each value of a config flow over a base
 * config from getAppConfig. It also resolves link ids to document titles and URLs. The create
 * factory must set screenId before the view attaches, because the collector reads it. Each value
 * the flow emits merges the configs again and pushes a new text map, or an empty map when neither
 * config has the screen.
 */
package ru.syredex.android.configurablefeatures

import android.util.Log
import app.common.logMessage
import app.config.ScreenConfigSource
import app.config.SetupTextsView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import navigation.Navigator
import app.navigation.ScreenId
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.featureconfigs.AppConfig
import ru.syredex.android.common.entities.featureconfigs.ScreenConfig
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter

class ScreenConfigPresenter(
  private val commonNavigator: Navigator.CommonNavigator,
  coroutineDispatcherProvider: CoroutineDispatcherProvider,
  appConfigManager: ScreenConfigSource,
) : BaseCoroutinePresenter<SetupTextsView>(coroutineDispatcherProvider) {

  companion object ScreenConfigPresenterFactory {

    fun create(screenConfig: ScreenId): ScreenConfigPresenter =
      App.appComponent().screenConfigPresenter().apply { this.screenId = screenConfig }

  }

  /**
   * This is set only by create, and reading it before then throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var screenId: ScreenId
  @Suppress("UNCHECKED_CAST")
  private val appConfigChanges = { appConfigManager.configFlow as Flow<AppConfig?> }
  private val appConfig by lazy { appConfigManager.getAppConfig() }

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    presenterScope.launch {
      appConfigChanges().collect {
        val screenConfigFromServer = it?.screens?.get(screenId.value)
        val screenConfigFromAssets = appConfig.screens?.get(screenId.value)
        viewState.setupTexts(
          withContext(ioContext) {
            mergeScreenConfig(screenConfigFromServer, screenConfigFromAssets)?.filteredTextFieldsMap
          } ?: mapOf(),
        )
      }
    }
  }

  private fun mergeScreenConfig(screenConfigWrite: ScreenConfig?, screenConfigRead: ScreenConfig?): ScreenConfig? {
    val mapWrite = screenConfigWrite?.textFieldsMap
    val mapRead = screenConfigRead?.textFieldsMap ?: mapOf()
    val config = screenConfigWrite ?: screenConfigRead ?: return null
    // Keys found in both maps take the flow config's value. For example, read {a:1, b:2} plus
    // write {b:3} gives {a:1, b:3}. When the flow config is null, the base config's text fields
    // are kept as they are.
    val mapFull = mapRead.toMutableMap().apply { mapWrite?.forEach { (k, v) -> this[k] = v } }
    return config.copy(textFields = mapFull.values.toList())
  }

  fun onLinkClicked(link: String) {
    logMessage(Log.DEBUG, "onLinkClicked:${link}")
    presenterScope.launch {
      val appConfigFromServer = appConfigChanges().first()
      // The link is looked up first in the latest flow value and then in the base config. If
      // neither has it, the raw link string is opened as the URL with an empty title.
      val currentLink = appConfigFromServer?.links?.find { it.linkId == link }
        ?: appConfig.links?.find { it.linkId == link }
      commonNavigator.openDocument(
        currentLink?.title ?: "",
        null,
        if (currentLink != null) currentLink.url else link,
      )
    }
  }
}
