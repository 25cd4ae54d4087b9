/*
 * Shows a bottom sheet whose close and done buttons both just dismiss it, and reports each real
 * dismissal to the presenter from onDismiss. The binding is set in onCreateView and read in
 * onViewCreated, so it exists before the listeners are attached.
 */
package app.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ButtonItem
import moxy.MvpBottomSheetDialogFragment
import moxy.MvpView
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.communal.thanks.CommunalThanksPresenter

class CommunalThanksFragment : MvpBottomSheetDialogFragment(), MvpView {

    private val presenter: CommunalThanksPresenter by moxyPresenter {
        App.appComponent.communalThanksPresenter()
    }

    private var binding: ButtonItem? = null

    /**
     * Throws if read before onCreateView has set binding.
     */
    private val requireBinding: ButtonItem get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ButtonItem.inflate(inflater, container, false)
        return requireBinding.root
    }

    /**
     * Every close path, both buttons included, ends here, so the presenter hears about each
     * dismissal once; teardown while the activity is being recreated is not a dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Comparing with true also counts a null activity as a real dismissal.
        if (activity?.isChangingConfigurations != true) {
            presenter.onDoneClicked()
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireBinding) {
            closeButton.setOnClickListener { dismiss() }
            doneButton.setOnClickListener { dismiss() }
        }
    }
}
