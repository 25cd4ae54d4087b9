/*
 * Shows a web onboarding page and asks for fine and coarse location permission once the fragment
 * is ready. Link loads go to WebUrlHandler, which gets handleActionUrl as its callback. The close
 * action moves on to the phone request screen, while back closes the whole activity.
 */
package ru.syredex.android.carbox.meldetro.phone

import android.Manifest
import android.os.Bundle
import android.webkit.WebResourceRequest
import androidx.activity.result.contract.ActivityResultContracts
import extensions.navigate
import ru.zengalt.fines.R
import utils.WebUrlHandler
import webview.BaseWebViewFragment

class PhoneOnboardingFragment : BaseWebViewFragment() {

    companion object {

        private const val ONBOARDING_URL = "https://web-experiments.example/fuel/welcome"

        fun newArguments(): Bundle {
            return BaseWebViewFragment.createArguments(
                url = ONBOARDING_URL,
                tag = "tag_meldetro_phone_onboarding"
            )
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API needs launchers
     * registered before the fragment starts. The result is only passed to onPermissionsResult.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        onPermissionsResult(result)
    }

    /**
     * Finishes the host activity instead of popping this screen, and returns true so the back
     * press counts as handled.
     */
    override fun handleBack(): Boolean {
        activity?.finish()
        return true
    }

    override fun shouldOverrideUrlLoading(request: WebResourceRequest): Boolean {
        return WebUrlHandler.handleUrl(requireContext(), request) { handleActionUrl(it) }
    }

    override fun onFragmentReady() {
        super.onFragmentReady()
        requestLocationPermissions()
    }

    private fun requestLocationPermissions() {
        permissionLauncher.launch(arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ))
    }

    private fun onPermissionsResult(result: Map<String, Boolean>) {
        // nothing to do
    }

    private fun handleActionUrl(url: String) {
        // Only the exact close action string is matched. Any other action URL does nothing here.
        when (url) {
            "exampleapp://action/close" -> {
                navigate(R.id.action_phoneOnboardWebviewFragment_to_phoneRequestFragment)
            }
        }
    }

}
