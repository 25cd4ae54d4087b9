package ru.syredex.android.profile.top.bottomadding

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.core.FeatureFlags
import moxy.MvpPresenter
import organization2.OrganizationView
import ru.syredex.android.R
import ru.syredex.android.profile.top.ProfilePresenter.AddingResult

/**
 * Backs the bottom sheet that picks which document to add: hides the organization option while
 * feature 212 is on, and turns the clicked row into an [AddingResult] for the opening screen.
 */
class ProfileBottomAddingPresenter(
    private val context: Context,
    private val featureManager: FeatureFlags,
    private val analyticsManager: AnalyticsTracker,
) : MvpPresenter<OrganizationView>() {

    private var arguments: Bundle = Bundle.EMPTY

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setOrganizationVisibility(!featureManager.hasFeature(FEATURE_ORGANIZATIONS_HIDDEN))
    }

    /** Ids other than the six rows of the sheet send nothing. */
    fun returnResult(viewId: Int) {
        val result = when (viewId) {
            R.id.llTransport_dialogBotSheetAddingProfile -> AddingResult.TRANSPORT
            R.id.llOrganization_dialogBotSheetAddingProfile -> AddingResult.ORGANIZATION
            R.id.llUserDl_dialogBotSheetAddingProfile -> AddingResult.DL
            R.id.llUserInn_dialogBotSheetAddingProfile -> AddingResult.INN
            R.id.llUserPassport_dialogBotSheetAddingProfile -> AddingResult.PASSPORT
            R.id.llUserSnils_dialogBotSheetAddingProfile -> AddingResult.SNILS
            else -> return
        }
        viewState.sendResult(bundleOf(ARG_BOTTOM_ADDING_RESULT to result))
    }

    private companion object {
        const val FEATURE_ORGANIZATIONS_HIDDEN = 212
        const val ARG_BOTTOM_ADDING_RESULT = "arg_bottom_adding_result"
    }
}
