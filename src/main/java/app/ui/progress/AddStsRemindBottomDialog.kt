/*
 * Shows a bottom-sheet dialog with a close button and an accept button whose clicks go to a Moxy
 * presenter. The presenter answers through ProgressView to toggle a spinner, show errors as
 * toasts, dismiss the dialog, or report completion. Completion is passed to the parent fragment
 * only if that fragment implements Listener. The view fields are lateinit and assigned in
 * onViewCreated, so view callbacks must not arrive before that point.
 */
package app.ui.progress

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import app.common.showToast
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.registration.inner.car.sts.remind.AddStsRemindBottomPresenter

class AddStsRemindBottomDialog : MvpBottomSheetDialogFragment(),
    ProgressView {

    interface Listener {

        fun onDone()
    }

    private val presenter: AddStsRemindBottomPresenter by moxyPresenter {
        App.appComponent.addStsRemindBottomPresenter()
    }

    /**
     * Holds the parent fragment only between onAttach and onDetach; it is null whenever there is
     * no attached parent that implements Listener.
     */
    private var listener: Listener? = null

    private lateinit var ivClose: ImageView
    private lateinit var btnAccept: Button
    private lateinit var pbLoading: ProgressBar
    private lateinit var groupViews: Group

    /**
     * The spinner and the content group are always in opposite states. INVISIBLE keeps their
     * layout space, so the sheet's height does not jump.
     */
    override fun setProgressBarVisible(isVisible: Boolean) {
        if (isVisible) {
            pbLoading.visibility = View.VISIBLE
            groupViews.visibility = View.INVISIBLE
        } else {
            pbLoading.visibility = View.INVISIBLE
            groupViews.visibility = View.VISIBLE
        }
    }

    override fun close() {
        dismiss()
    }

    override fun showError(message: String) {
        // Skipped when the fragment is not attached to a context.
        context?.run { showToast(this, message) }
    }

    override fun complete() {
        // Does not dismiss the dialog itself; closing is left to a separate close call.
        listener?.onDone()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves the listener null when the parent fragment is missing or does not
        // implement Listener.
        listener = parentFragment as? Listener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_add_sts_remind, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivClose = view.findViewById(R.id.iv_close)
        btnAccept = view.findViewById(R.id.btn_accept)
        pbLoading = view.findViewById(R.id.progress)
        groupViews = view.findViewById(R.id.group_views)
        ivClose.setOnClickListener { presenter.onCloseClick() }
        btnAccept.setOnClickListener { presenter.submit() }
    }
}
