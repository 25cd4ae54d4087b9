/*
 * Shows a document in a WebView with a toolbar and a progress bar, acting as the WebView2 view for
 * DocumentPresenter. The presenter is created with the fragment arguments already read. It then
 * drives the screen: it sets the title, loads a URL, and hides the progress bar once a page
 * finishes. The toolbar navigation button and the back press both report whether the WebView can
 * go back, and the presenter answers with goBack or closeScreen.
 */
package ru.syredex.android.document

import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.ui.binding.DocumentBinding
import app.base4.BaseViewBindingFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import app.common.UiUtils
import app.common.WebLinkHandler
import app.web2.WebView2

class DocumentFragment : BaseViewBindingFragment<DocumentBinding>(), WebView2 {

    private val presenter by moxyPresenter {
        App.appComponent()
            .documentPresenter()
            .apply {
                // Arguments are read inside the factory so they are in place before
                // onFirstViewAttach. A missing bundle is replaced by an empty one, which gives a
                // blank title, a null url and a null type.
                readArguments(arguments ?: Bundle())
            }
    }

    private fun onBackClicked(view: View) {
        // canGoBack true steps back through the page history, and false finishes the whole host
        // activity.
        presenter.onLoadingChanged(binding.webView.canGoBack())
    }

    override fun onViewReady() {
        with(binding) {
            toolbar.setNavigationOnClickListener { onBackClicked(it) }
            with(webView) {
                webChromeClient = WebChromeClient()
                UiUtils.configureWebViewMinimal(this)
                webViewClient = object : WebViewClient() {

                    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                        WebLinkHandler.handleSslError(requireContext(), handler, error)
                    }

                    override fun onPageFinished(view: WebView, url: String) {
                        presenter
                                .onPageLoaded()
                    }

                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                        // When the fragment is detached the context is null and false is returned,
                        // which lets the WebView load the URL itself.
                        return this@DocumentFragment.context?.let { WebLinkHandler.handleUrlLoading(it, request) } ?: false
                    }
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): DocumentBinding {
        return DocumentBinding.inflate(inflater, parent, false)
    }

    override fun interceptBackPress(): Boolean {
        // Always returns true after handing the decision to the presenter, so back walks through
        // the web history before the screen closes.
        presenter.onLoadingChanged(binding.webView.canGoBack())
        return true
    }

    override fun goBack() {
        binding.webView.goBack()
    }

    override fun setTitle(title: String) {
        binding.toolbar.setTitle(title)
    }

    override fun showContent() {
        binding.pbLoading.isVisible = false
    }

    override fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun showLoading() {
        binding.pbLoading.isVisible = true
    }

    override fun closeScreen() {
        requireActivity().finish()
    }

    override fun showError(payload: Bundle) {

    }

    companion object {
        const val EXTRA_TYPE = "extra_type"
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_URL = "extra_url"

        /**
         * type is stored as a Parcelable enum, and both type and url may be null. The presenter
         * needs either a non-blank url or a type.
         */
        fun createArguments(title: String, type: DocumentPresenter.Type?, url: String?) : Bundle {
            return bundleOf(
                EXTRA_TITLE to title,
                EXTRA_TYPE to type,
                EXTRA_URL to url
            )
        }
    }
}
