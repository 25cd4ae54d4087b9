/*
 * Web-based profile screen driven by a Moxy presenter. WebView events (page finished, file
 * chooser, downloads) and button clicks are forwarded to the presenter. The presenter answers
 * through the MeldetroProfileView methods, which show or hide views, load URLs, start permission,
 * GPS and picker requests, or navigate. Each activity-result launcher sends its outcome back to
 * the presenter, except the file picker. The file picker answers the WebView through
 * filePathCallback, which onShowFileChooser stores and the picker result consumes.
 */
package ru.syredex.android.carbox.meldetro.profile

import android.Manifest
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import hf.MeldetroProfileView
import jh.BaseMvpGenericFragment
import lf.checkGps
import lf.navigate
import moxy.ktx.moxyPresenter
import ph.WebViewHelper
import ph.showMessage
import ru.syredex.android.carbox.meldetro.order.MeldetroOrderFragment
import ru.syredex.android.common.app.App
import ru.zengalt.fines.R
import uh.FragmentMeldetroProfileBinding

class ProfileFragment : BaseMvpGenericFragment<FragmentMeldetroProfileBinding>(), MeldetroProfileView {

    /**
     * Created lazily by moxyPresenter from the app component and initialised with the fragment
     * arguments, or Bundle.EMPTY when there are none, so init never receives null.
     */
    private val presenter: MeldetroProfilePresenter by moxyPresenter {
        App.component.meldetroProfilePresenter().apply {
            init(arguments ?: Bundle.EMPTY)
        }
    }

    /**
     * All launchers are registered in property initialisers, because the Activity Result API needs
     * them registered before the fragment reaches STARTED.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            presenter.onPermissionsResult(result)
        }

    /**
     * The result is not inspected, so onGpsEnabled is called after the settings flow returns, even
     * if the user cancelled.
     */
    private val gpsEnableLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            presenter.onGpsEnabled()
        }

    /**
     * Both storage launchers report through onStoragePermissionResult, so that call alone does not
     * say which permission was asked for.
     */
    private val writeStoragePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            presenter.onStoragePermissionResult(isGranted)
        }

    private val readStoragePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            presenter.onStoragePermissionResult(isGranted)
        }

    /**
     * The chosen URIs are handed to the WebView's pending callback, and the callback is cleared so
     * each request is answered once.
     */
    private val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uriArray ->
            filePathCallback?.onReceiveValue(uriArray?.toTypedArray())
            filePathCallback = null
        }

    /**
     * Holds at most one pending chooser request; onShowFileChooser overwrites it with each new
     * request.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMeldetroProfileBinding.inflate(inflater, container, false)

    override fun setupViews() {
        setupToolbar()
        setupWebView()

        binding.clError.retryButton.setOnClickListener(::onRetryClicked)
        binding.orderButton.setOnClickListener(::onOrderClicked)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::onNavigationClicked)
    }

    private fun setupWebView() {
        binding.webView.apply {
            WebViewHelper.setupWebView(this)

            webChromeClient = object : WebChromeClient() {
                override fun onCreateWindow(
                    view: WebView,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message
                ): Boolean = WebViewHelper.handleNewWindow(requireActivity(), resultMsg)

                // Returning true tells the WebView the app will answer the callback; the picker
                // itself opens only when the presenter calls pickFile.
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    this@ProfileFragment.filePathCallback = filePathCallback

                    presenter.onFileChooserRequested()

                    return true
                }
            }

            webViewClient = object : WebViewClient() {

                // The presenter decides which view state follows a finished load.
                override fun onPageFinished(view: WebView, url: String) {
                    presenter.onPageFinished()
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    WebViewHelper.handleSslError(requireContext(), handler, error)
                }

                // Navigation decisions are left entirely to WebViewHelper.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                    WebViewHelper.handleUrl(requireContext(), request)
            }

            // Download requests are sent to onDownloadRequested instead of being loaded in the
            // page.
            setDownloadListener(::onDownloadRequested)
        }
    }

    override fun onDestroyView() {
        // The guard covers a view destroyed before its binding was created; loading stops before
        // the base class tears the view down.
        if (isBindingInitialized()) binding.webView.stopLoading()
        super.onDestroyView()
    }

    /**
     * Switches from the error state to the page by hiding the error container.
     */
    override fun showWebView() {
        binding.webView.isVisible = true
        binding.clError.clContent.isGone = true
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.progress.clContent.isVisible = visible
    }

    override fun setGasStationVisible(visible: Boolean) {
        binding.groupGasStation.isGone = !visible
    }

    override fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun requestLocationPermission() {
        locationPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    override fun requestReadStoragePermission() {
        readStoragePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    override fun requestWriteStoragePermission() {
        writeStoragePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * checkGps needs an activity; when detached it returns early and the presenter gets no
     * callback. Otherwise the first lambda reports refusal and the second passes its value to
     * onGpsEnableRequest.
     */
    override fun requestGpsEnable() {
        checkGps(
            activity ?: return,
            { presenter.onGpsSettingsDenied() },
            { presenter.onGpsEnableRequest(it) })
    }

    override fun launchIntentSender(intentSenderRequest: IntentSenderRequest) {
        // Runs through gpsEnableLauncher, so its result ends in presenter.onGpsEnabled.
        gpsEnableLauncher.launch(intentSenderRequest)
    }

    override fun pickFile() {
        filePickerLauncher.launch("*/*")
    }

    /**
     * Back closes the activity rather than stepping back in the web history.
     */
    override fun handleBack(): Boolean {
        close()
        return true
    }

    override fun showDownloadStarted() {
        // Skipped silently when the fragment is not attached.
        showMessage(activity ?: return, getString(R.string.app_message_start_downloading))
    }

    override fun openAddCard() {
        findNavController().navigate(R.id.action_meldetroProfileFragment_to_addCardDialog)
    }

    override fun openOrder(orderUrl: String) {
        navigate(R.id.action_meldetroProfileFragment_to_meldetroOrderFragment, MeldetroOrderFragment.create(orderUrl))
    }

    private fun onRetryClicked(v: View) {
        presenter.onRetry()
    }

    private fun onNavigationClicked(v: View) {
        close()
    }

    private fun onOrderClicked(v: View) {
        presenter.onOrderClicked()
    }

    /**
     * Only url, contentDisposition and mimetype reach the presenter; userAgent and contentLength
     * are dropped here.
     */
    private fun onDownloadRequested(
        url: String,
        userAgent: String?,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        presenter.onDownloadRequested(url, contentDisposition, mimetype)
    }

    private fun close() {
        activity?.finish()
    }

    companion object {

        /**
         * Puts the URL under "argument_url"; these arguments are what the presenter's init
         * receives.
         */
        fun create(url: String): Bundle = bundleOf("argument_url" to url)

    }

}
