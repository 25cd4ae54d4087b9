/*
 * Hosts the card onboarding web page and watches its links. When the page opens the close action
 * link, it navigates to the profile screen, passing the profile URL that create stored in the
 * arguments. Back presses leave the whole activity.
 */
package ru.syredex.android.carbox.meldetro.profile

import android.os.Bundle
import android.webkit.WebResourceRequest
import dr.BaseWebFragment
import lf.navigate
import ph.WebViewHelper
import ru.zengalt.fines.R

class CardOnboardingFragment : BaseWebFragment() {

    /**
     * Finishes the host activity and returns true for every back press, whatever page the web view
     * is showing.
     */
    override fun handleBack(): Boolean {
        activity?.finish()

        return true
    }

    override fun onOverrideUrl(request: WebResourceRequest?): Boolean {
        // Every link goes through WebViewHelper; this lambda adds only the close-action check.
        return WebViewHelper.handleUrl(requireContext(), request) { url ->
            // The onboarding page signals completion through this link
            if (url == "finesapp://action/close") {
                // If the key is missing, orEmpty hands an empty string to ProfileFragment.create.
                val profileUrl = arguments?.getString("argument_profile_url").orEmpty()

                navigate(
                    R.id.action_cardOnboardFragmentWebview_to_meldetroProfileFragment,
                    ProfileFragment.create(profileUrl)
                )
            }
        }
    }

    companion object {

        /**
         * Builds the base web arguments for the fixed onboarding page and adds the profile URL,
         * which onOverrideUrl reads back under the same key.
         */
        fun create(profileUrl: String): Bundle =
            BaseWebFragment.createArgs(
                "https://web-experiments.finesapp.example/goauto/fuel/card",
                false,
                "tag_meldetro_card_onboarding",
                false
            )
                .apply {
                    putString("argument_profile_url", profileUrl)
                }

    }

}
