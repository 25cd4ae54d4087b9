/*
 * Hosts a web page in a WebView and shows whatever state the feature presenter asks for: page,
 * error, refresh, progress or back arrow. JavaScript messages arrive through a bridge object and
 * go first to the feature presenter, then to an overridable hook. File choosing and downloads go
 * through WebCallbacks, which is backed by the files presenter. onViewReady sets up
 * pull-to-refresh, then the WebView, then click listeners, and onDestroyView stops loading before
 * the view goes away.
 */
package ru.syredex.android.webview

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.base4.BaseViewBindingFragment
import app.browser2.BrowserView
import app.common.UiUtils
import app.common.WebLinkHandler
import databinding.WebViewBinding
import app.files.FileChooserView
import app.files.WebCallbacks
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.common.app.App
import ru.syredex.android.common.ui.widget.RefreshHeaderView
import ru.syredex.android.webview.files.WebviewFilesPresenter

/**
 * Фрагмент, отображающий вью с веб-версией сайта.
 */
open class WebViewFragment : BaseViewBindingFragment<WebViewBinding>(), BrowserView, FileChooserView {
    /**
     * Created on first access and set up from the fragment arguments written by build; with no
     * arguments it gets Bundle.EMPTY.
     */
    private val defaultPresenterDelegate = MoxyKtxDelegate(
            mvpDelegate,
            WebViewFeaturePresenter::class.java.name + ".presenter"
    ) { App.appComponent.webViewFeaturePresenter().also { presenter -> presenter.initFromArguments(arguments ?: Bundle.EMPTY) } }
    private val defaultPresenter: WebViewFeaturePresenter by defaultPresenterDelegate
    private val filesPresenterDelegate = MoxyKtxDelegate(
            mvpDelegate,
            WebviewFilesPresenter::class.java.name + ".presenter"
    ) { App.appComponent.webviewFilesPresenter() }
    private val filesPresenter: WebviewFilesPresenter by filesPresenterDelegate
    /**
     * Registered at construction, as AndroidX requires launchers to exist before the fragment
     * starts; results go to onPermissionsResult.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        permissions -> onPermissionsResult(permissions)
    }
    /**
     * Assigned only in setupPullToRefresh; reading it earlier throws.
     */
    private lateinit var pullToRefreshView: RefreshHeaderView

    /**
     * Lambdas resolve the presenter, fragment and context at call time; requireContext throws if
     * the fragment is detached by then.
     */
    private val filesHelper = WebCallbacks(
            { filesPresenter },
            { this },
            { requireContext() }
    )

    override fun inflateBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ) = WebViewBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        setupPullToRefresh()
        setupWebView()
        setupClickListeners()
    }

    /**
     * Halts any page load before the base class releases the view.
     */
    override fun onDestroyView() {
        withBinding {
            webView.stopLoading()
        }
        super.onDestroyView()
    }

    /**
     * isInvisible keeps the WebView's layout space while the error container is shown on top.
     */
    override fun showError(@DrawableRes imageRes: Int, @StringRes captionRes: Int, @StringRes titleRes: Int) = with(binding) {
        webView.isInvisible = true
        with(errorView) {
            contentContainer.isVisible = true
            image.setImageResource(imageRes)
            subtitle.setText(captionRes)
            title.setText(titleRes)
        }
    }

    override fun showWebView() = with(binding) {
        errorView.contentContainer.isVisible = false
        webView.isVisible = true
    }

    /**
     * The enabled flag is applied again before autoRefresh starts the header animation; false only
     * ends the current refresh.
     */
    override fun setRefreshing(refreshing: Boolean) {
        with(binding) {
            if (refreshing) {
                refreshLayout.setEnabled(isPullToRefreshEnabled)
                refreshLayout.autoRefresh()
            } else {
                refreshLayout.finishRefresh()
            }
        }
    }

    override fun openUrl(url: String) {
        with(binding) {
            webView.loadUrl(url)
        }
    }

    override fun showProgress(show: Boolean) {
        with(binding) {
            flProgress.isVisible = show
        }
    }

    override fun openSingleFileChooser() {
        filesHelper.openSingleFileChooser()
    }

    override fun openMultipleFileChooser() {
        filesHelper.openMultipleFileChooser()
    }

    override fun requestSelectPathForDownloadFile(
            path: String,
            mimeType: String
    ) {
        filesHelper.selectPathForDownloadFile(path, mimeType)
    }

    override fun evaluateJavascript(script: String) {
        with(binding) {
            // The null callback drops whatever value the script returns.
            webView.evaluateJavascript(script, null)
        }
    }

    /**
     * Both calendar permissions are requested in one launch, so one result map arrives.
     */
    override fun requestCalendarPermissions() {
        permissionLauncher.launch(arrayOf(
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR
        ))
    }

    override fun openDescriptionDialogToGoToSettings() {
        // Not cancelable, so only the two buttons close it, and each tells the presenter which
        // choice was made.
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(2131953137)
                .setMessage(2131953136)
                .setNegativeButton(2131953148, this::onSettingsDeclined)
                .setPositiveButton(2131954029, this::onSettingsAccepted)
                .setCancelable(false)
                .create()
                .show()
    }

    override fun showBackArrow() = with(binding) {
        flBackArrowClickArea.isVisible = true
    }

    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        // True only when every requested permission was granted, for example write granted and
        // read denied gives false.
        defaultPresenter.onCalendarAccessChanged(permissions.all { it.value })
    }

    /**
     * The presenter handles the message first, so a subclass hook runs after the default handling.
     */
    private fun handleBridgeAction(type: WebBridge.BridgeCommand, value: String) {
        // Вызываем стандартный обработчик web.
        defaultPresenter.handleWebViewMessage(type, value)
        onBridgeActionHandled(type, value)
    }

    /**
     * Дополнительная обработка меседжей от web'а
     */
    protected open fun onBridgeActionHandled(type: WebBridge.BridgeCommand, value: String) {
    }

    /**
     * Pops the activity's top back-stack entry; does nothing when detached.
     */
    protected open fun goBack() {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Multiple windows and automatic window opening are enabled so that window.open calls reach
     * onCreateWindow.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        with(binding) {
            val webViewSettings = webView.settings
            webViewSettings.javaScriptEnabled = true
            webViewSettings.useWideViewPort = true
            webViewSettings.loadWithOverviewMode = true
            webViewSettings.domStorageEnabled = true
            webViewSettings.databaseEnabled = true
            webViewSettings.allowFileAccess = true
            webViewSettings.setSupportMultipleWindows(true)
            webViewSettings.javaScriptCanOpenWindowsAutomatically = true
            // Registered as WebToNativeBridge, the name that WebViewClientImpl aliases under
            // window.webkit on every page start.
            webView.addJavascriptInterface(
                WebBridge(Handler(Looper.getMainLooper())) { type, value -> handleBridgeAction(type, value) },
                "WebToNativeBridge"
            )
            webView.setWebChromeClient(object : WebChromeClient() {
                override fun onCreateWindow(view: WebView, dialog: Boolean, userGesture: Boolean, resultMsg: Message): Boolean {
                    return createWindowTransport(resultMsg)
                }

                // Returning true tells the WebView the app owns filePathCallback, so filesHelper
                // must answer it.
                override fun onShowFileChooser(
                        webView: WebView?,
                        filePathCallback: ValueCallback<Array<Uri>>?,
                        fileChooserParams: WebChromeClient.FileChooserParams?
                ): Boolean {
                    filesHelper.showFileChooser(filePathCallback, fileChooserParams)
                    return true
                }
            })
            webView.webViewClient = WebViewClientImpl(webView, this@WebViewFragment)
            // Only the URL, content disposition and MIME type are passed on; the user agent and
            // length are dropped.
            webView.setDownloadListener { url, _, contentDisposition, mimeType, _ ->
                onDownloadStart(url, contentDisposition, mimeType)
            }
            // Keys reach onWebViewKey only while the WebView has focus.
            webView.setOnKeyListener { _, keyCode, keyEvent -> onWebViewKey(webView, keyCode, keyEvent) }
            UiUtils.enableThirdPartyCookies(webView)
        }
    }

    /**
     * Gives each popup a throwaway WebView with network loads blocked; when the popup's first page
     * starts, its URL opens in the external browser.
     */
    private fun createWindowTransport(resultMsg: Message): Boolean {
        val childView = WebView(requireActivity()).apply {
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    url?.let { this@WebViewFragment.context?.let { UiUtils.openUrlInBrowser(it, url) } }
                    super.onPageStarted(view, url, favicon)
                }
            }
            setNetworkAvailable(false)
            settings.setBlockNetworkLoads(true)
        }
        // Per the WebChromeClient contract obj holds the transport, and sendToTarget hands the
        // child view back to the WebView.
        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.webView = childView
        resultMsg.sendToTarget()
        // True tells the WebView a window was provided.
        return true
    }

    private fun onDownloadStart(url: String?, contentDisposition: String?, mimeType: String?) {
        filesHelper.downloadFile(url!!, contentDisposition!!, mimeType!!)
    }

    /**
     * Back is consumed on both key down and key up while history exists, but navigation happens
     * only on key up, so one press goes back one page; with no history it returns false and the
     * key falls through.
     */
    private fun onWebViewKey(webView: WebView, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (keyEvent?.action == KeyEvent.ACTION_UP) webView.goBack()
            return true
        }
        return false
    }

    /**
     * Either button reports the choice to the presenter before closing the dialog.
     */
    private fun onSettingsDeclined(dialog: DialogInterface, which: Int) {
        defaultPresenter.onNetworkChanged(false)
        dialog.dismiss()
    }

    private fun onSettingsAccepted(dialog: DialogInterface, which: Int) {
        defaultPresenter.onNetworkChanged(true)
        dialog.dismiss()
    }

    private fun setupClickListeners() {
        with(binding) {
            // Tapping the error caption asks the presenter to reload, not to close the screen.
            errorView.caption.setOnClickListener(this@WebViewFragment::onCloseClick)
            flBackArrowClickArea.setOnClickListener(this@WebViewFragment::onBackArrowClick)
        }
    }


    /**
     * Переопределяемо для возможности обрабатывать url самостоятельно.
     * @return false - открывать в web'е, true - открыта в приложении. */
    protected open fun shouldOverrideUrl(request: WebResourceRequest?): Boolean {
        // With no context the WebView loads the URL; otherwise WebLinkHandler decides.
        return context?.let { ctx ->
            WebLinkHandler.handleUrl(ctx, request)
        } ?: false
    }

    /**
     * Subclasses return false to keep pull-to-refresh disabled, including after
     * setRefreshing(true).
     */
    protected open val isPullToRefreshEnabled: Boolean get() = true

    private fun onCloseClick(view: View) {
        defaultPresenter.reload()
    }

    private fun onBackArrowClick(view: View) {
        goBack()
    }

    /**
     * Drag rate 2 sets how far a pull moves the header; a release triggers the presenter's
     * onReload.
     */
    private fun setupPullToRefresh() = with(binding) {
        pullToRefreshView = RefreshHeaderView(requireContext()).also {
            it.setType(RefreshHeaderView.HeaderType.FEED)
        }

        refreshLayout.setEnabled(isPullToRefreshEnabled)
        refreshLayout.setOnRefreshListener { _ -> defaultPresenter.onReload() }
        refreshLayout.setRefreshHeader(pullToRefreshView)
        refreshLayout.setDragRate(2f)
    }

    /**
     * Nested in the fragment, so it can reach the private defaultPresenter directly.
     */
    class WebViewClientImpl(
        private val webView: WebView,
        private val fragment: WebViewFragment
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // Runs on every finished page, so the presenter resets after each navigation.
            fragment.defaultPresenter.onReset()
        }

        /**
         * Each new document starts with a fresh window object, so the alias is injected again at
         * every page start.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Делаем мост доступным в js как window.webkit.messageHandlers.WebToNativeBridge
            webView.evaluateJavascript(
                    "window.webkit = { messageHandlers: { WebToNativeBridge: WebToNativeBridge} }"
            ) { ignoreJsResult(it) }
        }

        private fun ignoreJsResult(result: String?) {
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // The SSL decision is left to WebLinkHandler; with a null handler nothing is done.
            handler?.let { WebLinkHandler.handleSslError(fragment.requireContext(), it, error) }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Delegates to the fragment so subclasses such as ActionWebViewFragment can intercept
            // links.
            return fragment.shouldOverrideUrl(request)
        }
    }

    companion object {

        /**
         * Keys written here are the ones the feature presenter reads in initFromArguments;
         * screenTag may be null and both flags default to false.
         */
        fun build(
                url: String,
                addCredentials: Boolean = false,
                screenTag: String?,
                showBackArrow: Boolean = false
        ): Bundle {
            return bundleOf(
                    "argument_url" to url,
                    "argument_add_credentials" to addCredentials,
                    "argument_screen_tag" to screenTag,
                    "argument_show_back_arrow" to showBackArrow
            )
        }
    }
}
