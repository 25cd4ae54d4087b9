/*
 * Shows a policy document in a WebView, with a toolbar to close or download it and a button to
 * share it. The Moxy presenter, given the fragment arguments, drives the view: it supplies the URL
 * to load, the link to share and the path to save to. Saving goes through the system file picker,
 * and the returned Uri goes back to the presenter for upload.
 */
package app.policy2

import android.app.Activity
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base4.BaseViewBindingFragment
import app.common.UiUtils
import app.common.WebLinkHandler
import app.ui.binding.WebFabBinding
import androidx.activity.result.contract.ActivityResultContracts
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class ShowPolicyFragment : BaseViewBindingFragment<WebFabBinding>(), ShareView {

    /**
     * Arguments are read once, when the presenter is created; an empty Bundle stands in when the
     * fragment has none.
     */
    private val presenter by moxyPresenter {
        App.appComponent().showPolicyPresenter().apply {
            readArguments(arguments ?: Bundle.EMPTY)
        }
    }


    /**
     * Registered as a field initialiser, before the fragment is created, as the Activity Result
     * API requires. A cancelled pick or a result without a Uri does nothing.
     */
    private val pickFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { pickedUri ->
                presenter.uploadFile(pickedUri)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WebFabBinding {
        // requireNotNull throws if the fragment has no container view.
        return WebFabBinding.inflate(inflater, requireNotNull(container), false)
    }

    /**
     * Back finishes the whole host activity instead of popping the fragment.
     */
    override fun interceptBackPress(): Boolean {
        requireActivity().finish() // Закрываем просмотр документа по стрелке
        return true
    }

    override fun onViewReady() {
        setupToolbar()
        setupWebView()
        setupButtons()
    }

    override fun showPolicy(url: String) {
        binding.webView.loadUrl(url)
    }

    private fun setupToolbar() {
        val toolbar = binding.panel.toolbar
        toolbar.setTitle(R.string.policy_title)
        toolbar.setNavigationOnClickListener { requireActivity().finish() }
        toolbar.inflateMenu(R.menu.menu_policy)
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_policy_download) {
            presenter.onDownloadClicked()
        }
        // Every menu item is reported as handled, including items other than download.
        return true
    }

    override fun requestSelectPath(path: String) {
        val intent = UiUtils.createSaveFileIntent(requireContext(), path, "application/pdf")
        pickFileLauncher.launch(intent)
    }


    private fun setupButtons() {
        binding.fab.setOnClickListener {
            presenter.onShareClicked()
        }
    }

    private fun setupWebView() {
        val webView = binding.webView
        UiUtils.configureWebViewMinimal(webView)
        webView.contentDescription = "application/pdf"

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                binding.progress.visibility = View.GONE
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // The SSL decision is left to WebLinkHandler together with the host activity.
                handler?.let { WebLinkHandler.handleSslError(requireActivity(), it, error) }
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // The returned flag decides whether the WebView loads the URL itself.
                return WebLinkHandler.handleUrlLoading(requireActivity(), request)
            }
        }
    }

    override fun openShareDialog(url: String) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // The URL is sent as plain text, with the policy title as the subject.
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.policy_title))
            putExtra(Intent.EXTRA_TEXT, url)
        }
        startActivity(Intent.createChooser(shareIntent, getString(R.string.action_share)))
    }

    companion object
}
