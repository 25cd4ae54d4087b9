/*
 * Drives the policy viewer. readArguments stores the preview and download URLs and must run before
 * onFirstViewAttach, which reads the lateinit previewUrl. onShareClicked builds a cached file path
 * named with the current date and asks the view to pick a location. uploadFile then downloads
 * downloadUrl into the chosen Uri inside the presenter's lifecycle job. onDownloadClicked opens a
 * share dialog for that same URL. Both actions log an analytics screen first.
 */
package ru.syredex.android.galmelor.policy

import android.content.Context
import android.net.Uri
import android.os.Bundle

import androidx.annotation.StringRes

import app.common.DateUtils
import app.common.UiUtils
import app.policy2.ShareView
import app.storage.UriDownloader

import analytics.AnalyticsTracker

import kotlinx.coroutines.launch

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.getLifecycleJob

import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter

class ShowPolicyPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val fileLoader: UriDownloader
) : BaseCoroutinePresenter<ShareView>(coroutineDispatcherProvider) {

  private lateinit var previewUrl: String
  private lateinit var downloadUrl: String

  private fun formatCurrentDate(): String {
    val date = DateUtils.formatMillis(System.currentTimeMillis(), "dd-MM-yyyy")
    return context.getString(R.string.policy_file_name, date)
  }

  private fun logAnalyticsEvent(@StringRes titleResId: Int) {
    analyticsManager.trackScreen(titleResId)
  }

  fun onShareClicked() {
    logAnalyticsEvent(R.string.analytics_download_policy)
    val filePath = UiUtils.cachedFilePath(formatCurrentDate())
    viewState.requestSelectPath(filePath)
  }

  fun uploadFile(selectedFileUri: Uri) {
    getLifecycleJob().launch {
      fileLoader.download(downloadUrl, selectedFileUri, true)
    }
  }

  fun onDownloadClicked() {
    logAnalyticsEvent(R.string.analytics_share_policy)
    viewState.openShareDialog(downloadUrl)
  }

  fun readArguments(arguments: Bundle) {
    // Missing keys fall back to an empty string, so both lateinit fields are set after this call;
    // an empty preview URL later suppresses the preview.
    previewUrl = arguments.getString("extra_policy_preview_url", "")
    downloadUrl = arguments.getString("extra_policy_download_url", "")
  }

  override fun onFirstViewAttach() {
    if (previewUrl.isNotEmpty()) {
      viewState.showPolicy(previewUrl)
    }
  }
}
