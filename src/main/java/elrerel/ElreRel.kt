/*
 * Bottom sheet whose title, subtitle and button text come from string resources. A tap on the
 * button goes to the presenter, and when the presenter calls close() through CloseView, the sheet
 * is dismissed.
 */
package elrerel

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import app.dialog2.ActionBottomSheet
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class ElreRel : ActionBottomSheet(), CloseView {

    /**
     * Moxy creates the presenter lazily from the app component and keeps it across configuration
     * changes, so the factory does not run again on rotation.
     */
    private val presenter by moxyPresenter {
        App.appComponent().invalidatePolicyPresenter()
    }

    @StringRes
    override val titleRes: Int = R.string.dialog_galmelor_invalidate_policy_title

    @StringRes
    override val subtitleRes: Int = R.string.dialog_galmelor_invalidate_policy_subtitle

    @StringRes
    override val buttonTextRes: Int = R.string.dialog_galmelor_invalidate_policy_confirm_button

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set after the super call so the base sheet finishes its own view setup before the
        // listener is attached.
        vb.button.setOnClickListener { presenter.onConfirmClicked() }
    }

    override fun close() {
        dismiss()
    }
}
