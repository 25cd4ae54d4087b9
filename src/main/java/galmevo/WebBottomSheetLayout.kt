/*
 * Shows a web page in a bottom sheet dialog that appears once the page first finishes loading. The
 * constructor builds the dialog, inflates this view into it, attaches sheet-state handling and
 * configures the web view, and callers then pass a URL to loadUrl. Scroll offsets from the web
 * view feed the sheet callback. Back presses walk web history before closing, and handled links or
 * a close action dismiss the sheet.
 */
package galmevo

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import app.common.UiUtils
import app.common.WebLinkHandler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import payment.factory.SecureWebViewClient
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.webviewbottomsheet.ObservableWebView

class WebBottomSheetLayout(private val activity: Activity) : FrameLayout(activity) {
    private var dialog: BottomSheetDialog? = null
    /**
     * Latest vertical scroll offset reported by the web view; the sheet callback reads it to keep
     * the sheet expanded while page content is scrolled.
     */
    private var scrollY = 0
    /**
     * Set at the first 100% progress report, so the dialog is shown once rather than after every
     * later page load.
     */
    private var pageLoaded = false


    /**
     * Resolved lazily because the web view exists only after inflateLayout has inflated the layout
     * into this view.
     */
    private val webViewHolder: ObservableWebView by lazy {
        findViewById(R.id.webview)
    }

    private fun getWebView(): ObservableWebView {
        return webViewHolder
    }
    /**
     * Clearing the reference turns later dismiss and show calls into no-ops.
     */
    private fun onDialogDismissed(di: DialogInterface) {
        dialog = null
    }
    private var backCallback: OnBackPressedCallback? = null

    init {
        // Order matters: the dialog must exist before inflateLayout places this view in it, and
        // setupBottomSheet needs the parent that this creates.
        dialog = BottomSheetDialog(context)
        inflateLayout(context)
        setupBottomSheet()
        setupWebView()
    }

    fun dismiss(){
        dialog?.dismiss()
    }

    fun loadUrl(url: String) {
        getWebView().loadUrl(url)
    }


    private fun inflateLayout(context: Context) {
        inflate(context, R.layout.view_web_bottom_sheet, this)
        dialog?.let {
            it.setContentView(this)
            val window = it.window
            // Makes the Material sheet container transparent so the inflated layout's own
            // background shows.
            val wnd = window?.findViewById<View>(R.id.design_bottom_sheet)
            wnd?.setBackgroundResource(android.R.color.transparent)
        }
    }

    private fun setupBottomSheet() {
        val parent = parent
        if (parent is View) {
            val bottomSheetBehavior = BottomSheetBehavior.from(parent as View)
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        // A drag starting while the page is scrolled down is snapped back to
                        // expanded, so only a page at its top can drag the sheet.
                        if (scrollY > 0) {
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            })
        }
    }

    private fun setupWebView() {
        if (backCallback == null) {
            val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val history = getWebView().copyBackForwardList()
                    // Index 0 is the first page; past it, back steps one page back in the web
                    // view, otherwise it closes the sheet.
                    if (history.currentIndex > 0) {
                        getWebView().goBack()
                    } else {
                        dismiss()
                    }
                }
            }
            dialog
                ?.onBackPressedDispatcher
                ?.addCallback(callback)
            backCallback = callback
        }

        dialog
            ?.setOnDismissListener { dialog -> onDialogDismissed(dialog) }

        getWebView().onScrollChangedCallback = { y: Int ->
            scrollY = y
        }
        UiUtils.configureWebView(getWebView())
        val factory = App.appComponent().certificateProvider().trustManagerFactory
        getWebView().setWebViewClient(object : SecureWebViewClient(factory) {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {

                val context = getWebView().context
                // The lambda closes the sheet for the close action; a true result from handleUrl
                // also closes it and tells the WebView not to load the URL itself.
                return WebLinkHandler.handleUrl(context, request) { action ->
                    if (action == "exampleapp://action/close") {
                        dismiss()
                    }
                }.also {
                    if (it) {
                        dismiss()
                    }
                }

            }
        })
        getWebView().setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (!pageLoaded && newProgress == 100) {

                    pageLoaded = true
                        dialog?.let {
                            // Skips showing over an activity that is already finishing.
                            if (!activity.isFinishing) {
                                it.show()
                        }
                    }
                }
            }
        })
    }

}
