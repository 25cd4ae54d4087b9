/*
 * Hosts the prepayment web page in a WebView and lets the presenter steer it. Every link the page
 * tries to follow goes to presenter.handleUrl, which decides whether the WebView loads it. The
 * presenter in turn calls back to load URLs, toggle the progress bar, open the payment screen,
 * show SBP bank selection, show errors or close the activity. Back presses walk the WebView
 * history first and finish the activity once it is exhausted.
 */
package ru.syredex.android.prepay.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.navigation.fragment.findNavController

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import base.BaseMvpGenericFragment

import moxy.ktx.moxyPresenter

import app.common.hideKeyboard

import ru.syredex.android.common.app.App
import ru.syredex.android.payment.PaymentFragment
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.prepay.entity.SbpPaymentData
import ru.syredex.android.prepay.paymethod.SelectSbpBankDialog
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.zengalt.fines.R

import databinding.FragmentPrepayWebBinding
import prepayweb.PrepayWebView

class PrepayWebFragment : BaseMvpGenericFragment<FragmentPrepayWebBinding>(), PrepayWebView {

    private val presenter by moxyPresenter {
        App.component.prepayWebPresenter().apply { setArguments(arguments ?: Bundle.EMPTY) }
    }

    /**
     * A wide viewport with overview mode fits the page to the screen width. Built-in zoom is on
     * but its on-screen buttons are hidden, so only pinch zoom remains.
     */
    private fun setupWebView() = with(binding.webView) {
        val webSettings: WebSettings = settings

        webSettings.javaScriptEnabled = true

        webSettings.allowFileAccess = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        webSettings.useWideViewPort = true
        webSettings.setSupportZoom(true)
        webSettings.loadWithOverviewMode = true

        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false

        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.setSupportMultipleWindows(true)

        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // The page can finish after the view is gone, so the progress bar is touched only
                // while a binding exists.
                if (isViewBound()) {
                    binding.pbLoading.visibility = View.GONE
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                // Returning true stops the WebView from loading the URL itself, while false lets
                // it proceed.
                return presenter.handleUrl(request.url)
            }
        }
    }

    override fun onDestroyView() {
        // Stops any in-flight load before the base class tears the view down.
        if (isViewBound()) {
            binding.webView.stopLoading()
        }
        super.onDestroyView()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPrepayWebBinding {
        return FragmentPrepayWebBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        setupWebView()
    }

    override fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun goBack() {
        // Uses web history before leaving: after two page hops, two back presses return to the
        // first page and a third finishes the activity.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            requireActivity().finish()
        }
    }

    override fun openPaymentScreen(paymentData: PaymentData, data: UinInfoNumberData?) {
        findNavController().navigate(
            R.id.action_prepayWebFragment_to_paymentFragment,
            PaymentFragment.createArguments(paymentData, data, PaymentFragment.PaymentType.PAYMENT_TYPE_WEB)
        )
    }

    override fun showLoading(show: Boolean) {
        binding.pbLoading.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun closeScreen() {
        val activity = requireActivity()
        activity.hideKeyboard()
        activity.finish()
    }

    override fun showError(message: String) {
        // The dialog cannot be cancelled by back or an outside touch, so OK is the only way out
        // and the presenter always hears onErrorDialogConfirmed.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.app_error)
            .setMessage(message)
            .setPositiveButton(R.string.app_ok) { _, _ ->
                presenter.onErrorDialogConfirmed()
            }
            .setCancelable(false)
            .create()
            .apply { setCanceledOnTouchOutside(false) }
            .show()
    }

    override fun showBankSelection(paymentData: SbpPaymentData) {
        // With no banks the user stays on the page and only sees a notice. Otherwise the sheet
        // opens with the save flag off and no preselected bank.
        if (paymentData.banks.isNotEmpty()) {
            findNavController().navigate(
                R.id.action_prepayWebFragment_to_selectBankDialog,
                SelectSbpBankDialog.createArguments(paymentData, false),
            )
        } else {
            showNoBanksDialog()
        }
    }

    override fun closeKeyboard() {
        requireActivity().hideKeyboard()
    }

    private fun showNoBanksDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.prepay_sbp_banks_not_found_title)
            .setMessage(R.string.prepay_sbp_banks_not_found_text)
            .setPositiveButton(R.string.app_ok) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
            .apply { setCanceledOnTouchOutside(false) }
            .show()
    }

    /**
     * Always consumes the back press, delegating to goBack.
     */
    override fun onBackPressed(): Boolean {
        goBack()
        return true
    }
}
