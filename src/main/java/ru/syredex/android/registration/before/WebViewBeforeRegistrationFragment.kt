/*
 * Shows a web page before registration and sends each URL request the page makes through
 * WebViewRequestHandler, whose callback passes the action to the presenter. The presenter then
 * calls the view methods here. Registration and authorization are passed to the host activity only
 * when it is a BeforeRegistrationNavigator; otherwise the safe cast makes them do nothing. The
 * main screen is opened through the navigation graph with the registration flag set.
 */
package ru.syredex.android.registration.before

import android.os.Bundle
import android.webkit.WebResourceRequest

import androidx.navigation.fragment.findNavController

import moxy.ktx.moxyPresenter

import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import ru.zengalt.fines.R

import beforeregistration.BeforeRegistrationNavigator
import beforeregistration.BeforeRegistrationPresenterInterface
import webrequest.WebViewRequestHandler
import ru.syredex.android.webview.WebViewFragment

class WebViewBeforeRegistrationFragment : WebViewFragment(), BeforeRegistrationPresenterInterface {

    val presenter by moxyPresenter { App.appComponent().webViewBeforeRegistrationPresenter() }

    /**
     * The Boolean that handleRequest returns is passed back unchanged.
     */
    override fun shouldOverrideRequest(request: WebResourceRequest?): Boolean {
        return WebViewRequestHandler.handleRequest(requireContext(), request) {
            presenter.onActionReceived(it)
        }
    }

    override fun openRegistration() {
        (activity as? BeforeRegistrationNavigator)?.onOpenRegistration()
    }

    override fun openMainScreen() {
        // Opens the main screen and closes the current activity
        findNavController().navigate(
            R.id.action_webViewBeforeRegistrationFragment_to_mainActivity,
            MainActivity.createArguments(isRegistration = true)
        )
        activity?.finish()
    }

    /**
     * The message is sent back to the presenter and not shown on screen.
     */
    override fun showMessage(message: String) {
        presenter.onMessageReceived(message)
    }

    override fun openAuthorization() {
        (activity as? BeforeRegistrationNavigator)?.onOpenAuthorization()
    }

    companion object {
        fun createArguments(url: String): Bundle = WebViewFragment.createBundle(
            url = url,
            tag = "tag_webview_before_registration"
        )
    }
}
