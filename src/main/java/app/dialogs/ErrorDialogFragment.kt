/*
 * Error bottom sheet whose title, subtitle and button text come from fixed string resources.
 * Pressing its button calls onVkClicked on the support presenter. Both presenters are attached
 * through moxyPresenter and created from the app component.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import app.dialog2.ActionBottomSheet
import moxy.MvpView
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.osagonotifications.dialogs.error.ErrorDialogPresenter
import ru.syredex.android.support.SupportPresenter

class ErrorDialogFragment : ActionBottomSheet(), MvpView {

    // Attached only so that the presenter is bound to this view's lifecycle.
    private val presenter: ErrorDialogPresenter by moxyPresenter { App.component().errorDialogPresenter() }
    private val supportPresenter: SupportPresenter by moxyPresenter { App.component().supportPresenter() }

    override val titleRes = R.string.feed_notifications_dialog_error_title
    override val subtitleRes = R.string.feed_notifications_dialog_error
    override val buttonTextRes = R.string.feed_notifications_dialog_error_button

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb.button.setOnClickListener(::onSupportClick)
    }

    /**
     * The clicked view is not used; every click makes the same presenter call.
     */
    private fun onSupportClick(view: View) {
        supportPresenter.onVkClicked()
    }
}
