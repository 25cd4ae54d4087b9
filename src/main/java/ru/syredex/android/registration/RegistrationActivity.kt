/*
 * Hosts the registration flow as a Moxy view: the presenter is built with Args read from the
 * launching intent, and on a fresh start it chooses the first route. Presenter callbacks show or
 * dismiss the loading dialog, toast errors, or replace this screen with the tax-docs screen.
 * ScreenRouter and Action callbacks forward back into presenter navigation methods, and
 * createIntent and Args define what callers must pass.
 */
package ru.syredex.android.registration

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import app.arguments.putArgsExtra
import app.base3.BaseMvpActivity
import app.common.getErrorMessage
import app.common.showToast
import app.base2.LoadingDialog
import kotlinx.parcelize.Parcelize
import mainscreen.Action
import moxy.ktx.moxyPresenter
import app.fines.view.ScreenRouter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.taxes.add.combo.AddTaxDocsActivity
import app.taxes.TaxesView

class RegistrationActivity : BaseMvpActivity(R.layout.activity_toolbar_container_fragment), TaxesView, ScreenRouter,
    Action {

    private val presenter by moxyPresenter {
        App.component().registrationPresenter().apply {
            // The typed getParcelableExtra overload only exists from API 33 on
            val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("args_key", Args::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("args_key") as? Args
            }
            // Args is mandatory: a missing extra, or one of another type, makes requireNotNull
            // throw IllegalArgumentException when the presenter is first created.
            arguments = requireNotNull(args)
        }
    }

    override fun showFinesList() {
        // The presenter answers by calling showTaxesRegistration on this view.
        presenter.onAddTaxDocsRequested()
    }

    override fun showTaxesList() {
        presenter.proceedToNextScreen()
    }

    override fun showContent() {
        LoadingDialog.dismiss(supportFragmentManager)
    }

    override fun perform() {
        presenter.openHomeScreen()
    }

    override fun showLoading() {
        LoadingDialog.show(supportFragmentManager)
    }

    override fun showError(payload: Bundle) {
        showToast(payload.getErrorMessage(this))
    }

    override fun showTaxesRegistration() {
        startActivity(
            AddTaxDocsActivity.createIntent(this, isRegistration = true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        // Finishing here keeps the registration screen from staying behind the tax-docs screen.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing the saved state lets the presenter route only on first creation, not again after
        // recreation.
        presenter.onInitialLaunch(savedInstanceState)
    }

    enum class RegistrationType(val value: String) {
        ADD("add"), REGISTRATION("registration");

        companion object {
            /**
             * Null or unknown values fall back to REGISTRATION; for example, fromValue("add")
             * gives ADD and fromValue("edit") gives REGISTRATION.
             */
            fun fromValue(value: String?): RegistrationType = values().firstOrNull { it.value == value } ?: REGISTRATION
        }
    }

    companion object {
        fun createIntent(context: Context, args: Args) = Intent(context, RegistrationActivity::class.java).apply {
            putArgsExtra(args)
        }

        /**
         * Every field has a default, so Args() is valid; additionalData is handed to the
         * presenter's notification handling and source tracking on first attach.
         */
        @Parcelize
        data class Args(
            val additionalData: Bundle = bundleOf(),
            val carId: Long? = null,
            val vehicleNumber: String? = null,
            val vehicleRegion: String? = null,
            val isNeedSelectDlTab: Boolean = false
        ) : Parcelable
    }
}
