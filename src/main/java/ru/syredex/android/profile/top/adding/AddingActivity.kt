/*
 * Shows one screen for adding a document, picked from the launching intent's extras, which only
 * the companion's createIntent builds. The same extras are handed to the presenter as its
 * arguments. Leaving the screen through back, perform or closeScreen ends in one of two ways. The
 * presenter either swaps in a web view after registration, or finishes the activity, first opening
 * the preload or main screen when the flags ask for it.
 */
package ru.syredex.android.profile.top.adding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.base2.LoadingDialog
import app.base3.BaseMvpActivity
import app.common.getErrorMessage
import app.common.returnOrThrow
import app.common.showToast
import app.menu.DocumentType
import app.registration.RegistrationView
import app.registration.organization.AddOrganizationFragment
import app.transport.AddGrzFragment
import fines.ui.AddDlFragment
import mainscreen.Action
import ru.syredex.android.webview.WebViewFragment
import moxy.ktx.moxyPresenter
import policy.addcar.ui.AddPolicyCarFragment
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.registration.inner.preload.FinesPreloadActivity

class AddingActivity : BaseMvpActivity(R.layout.activity_adding), RegistrationView, Action {

    /**
     * Read once in onCreate from the extras. Both flags default to false when missing.
     */
    private var isRegistration: Boolean = false
    private var isOpenPreloadScreen: Boolean = false
    /**
     * Null when the extra is absent or zero, since zero is treated as no transport.
     */
    private var transportId: Long? = null

    /**
     * The presenter reads these arguments in onFirstViewAttach, so they must be set here. Without
     * extras it gets an empty bundle instead.
     */
    private val presenter by moxyPresenter {
        App.component.addingPresenter().apply {
            arguments = intent?.extras ?: Bundle.EMPTY
        }
    }

    /**
     * Replaces whatever root fragment is in base_container, so the web view takes over the screen
     * instead of the activity finishing.
     */
    override fun showWebViewAfterRegistration(url: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.base_container, WebViewFragment().apply { arguments = WebViewFragment.build(url = url, screenTag = null) })
            .commit()
    }

    /**
     * The presenter either shows the post-registration web view or calls closeScreen back on this
     * view.
     */
    fun handleBackPressed() = presenter.handleBack(isRegistration)

    override fun perform() {
        closeScreen()
    }

    /**
     * The preload flag wins over the registration flag. For example, both true opens only
     * FinesPreloadActivity. With both false, nothing new is started and the activity just
     * finishes.
     */
    override fun closeScreen() {
        if (isOpenPreloadScreen) {
            startActivity(FinesPreloadActivity.createIntent(this))
        } else if (isRegistration) {
            startActivity(MainActivity.createIntent(this, "tag_fines", bundleOf(
                "is_from_registration" to true
            )))
        }
        finish()
    }

    /**
     * Pushed fragments are popped first. Only once the back stack is empty does the presenter
     * decide how to leave.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            handleBackPressed()
        }
    }

    /**
     * The payload is turned into readable text by getErrorMessage before the toast.
     */
    override fun showError(payload: Bundle) {
        showToast(this, payload.getErrorMessage(this))
    }

    override fun showLoading() {
        LoadingDialog.show(supportFragmentManager)
    }

    override fun showContent() {
        LoadingDialog.dismiss(supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These flags are read before any fragment is created, so the back and close logic sees
        // them even after recreation.
        isRegistration = intent.extras?.getBoolean(ARG_IS_REGISTRATION) ?: false
        isOpenPreloadScreen = intent.extras?.getBoolean(ARG_IS_OPEN_PRELOAD_SCREEN) ?: false

        // Bundle.getLong gives 0 for a missing or null value. A createIntent call with transportId
        // = null therefore reads back as 0 and becomes null here.
        with(intent.extras?.getLong(ARG_TRANSPORT_ID)) {
            transportId = if (this == 0L) null else this
        }

        // On recreation the fragment manager restores the existing fragment, so the root is only
        // added on first creation.
        if (savedInstanceState == null) {
            // The stored string is the DocumentType value written by buildExtras and is mapped
            // back to the enum here.
            val type = DocumentType.findByValue(intent.extras?.getString(ARG_DOCUMENT_TYPE).returnOrThrow())

            // Only these four types have a screen. Any other type throws IllegalArgumentException.
            val root: Fragment = when (type) {
                // The same not-set string that createIntent uses is the fallback if the extra is
                // missing.
                DocumentType.DL -> AddDlFragment.newInstance(
                    type = RegistrationActivity.RegistrationType.ADD,
                    from = intent?.extras?.getString(ARG_SCREEN_FROM) ?: getString(R.string.screen_from_not_set)
                )
                // isRegistrationFlow is separate from isRegistration. It only reaches the
                // transport screen and plays no part in how this activity closes.
                DocumentType.TRANSPORT -> AddGrzFragment.newInstance(
                    type = RegistrationActivity.RegistrationType.ADD,
                    organizationId = intent.extras?.getLong(ARG_ORGANISATION_ID),
                    isRegistrationFlow = intent.extras?.getBoolean(ARG_IS_REGISTRATION_FLOW) ?: false
                )
                DocumentType.TRANSPORT_POLICY -> AddPolicyCarFragment()
                DocumentType.ORGANIZATION -> AddOrganizationFragment.newInstance(transportId)
                else -> throw IllegalArgumentException()
            }

            supportFragmentManager.beginTransaction()
                .replace(R.id.base_container, root)
                .commit()
        }
    }

    /**
     * The keys are private, so intents that onCreate can read only come from createIntent.
     */
    companion object {
        private const val ARG_DOCUMENT_TYPE = "argument_document_type"
        private const val ARG_ADDITIONAL_DATA = "extra_additional_data"
        private const val ARG_IS_REGISTRATION = "argument_is_registration"
        private const val ARG_IS_OPEN_PRELOAD_SCREEN = "argument_is_open_preload_screen"
        private const val ARG_TRANSPORT_ID = "argument_transport_id"
        private const val ARG_SCREEN_FROM = "argument_from"
        private const val ARG_ORGANISATION_ID = "argument_organization_id"
        private const val ARG_IS_REGISTRATION_FLOW = "argument_is_registration_flow"

        /**
         * The document type is stored as its value string, and nullable ids are stored as null
         * when not given.
         */
        private fun buildExtras(
            documentType: DocumentType,
            additionalData: Bundle,
            isRegistration: Boolean,
            isOpenPreloadScreen: Boolean,
            transportId: Long?,
            from: String,
            organizationId: Long?,
            isRegistrationFlow: Boolean
        ) = bundleOf(
            ARG_DOCUMENT_TYPE to documentType.value,
            ARG_ADDITIONAL_DATA to additionalData,
            ARG_IS_REGISTRATION to isRegistration,
            ARG_IS_OPEN_PRELOAD_SCREEN to isOpenPreloadScreen,
            ARG_TRANSPORT_ID to transportId,
            ARG_SCREEN_FROM to from,
            ARG_ORGANISATION_ID to organizationId,
            ARG_IS_REGISTRATION_FLOW to isRegistrationFlow
        )

        fun createIntent(
            context: Context,
            type: DocumentType,
            additionalData: Bundle = bundleOf(),
            isRegistration: Boolean = false,
            isOpenPreloadScreen: Boolean = false,
            transportId: Long? = null,
            from: String? = null,
            organizationId: Long? = null,
            isRegistrationFlow: Boolean = false
        ): Intent {
            // A null from is replaced with the not-set string, so the screen-from extra is always
            // present.
            return Intent(context, AddingActivity::class.java).apply {
                putExtras(buildExtras(
                    type,
                    additionalData,
                    isRegistration,
                    isOpenPreloadScreen,
                    transportId,
                    from ?: context.getString(R.string.screen_from_not_set),
                    organizationId,
                    isRegistrationFlow
                ))
            }
        }

        /**
         * The adding screen for [docType] with every other option at its default. The [title] or
         * [message] the caller shows for the entry point is recorded as the screen it came from.
         */
        fun createIntentWithDefaults(
            context: Context,
            docType: DocumentType,
            additionalData: Bundle = bundleOf(),
            title: String? = null,
            message: String? = null
        ): Intent = createIntent(
            context = context,
            type = docType,
            additionalData = additionalData,
            from = message ?: title
        )
    }
}
