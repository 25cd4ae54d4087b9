package ru.syredex.android.communal.thanks

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.MvpBottomSheetDialogFragment
import moxy.MvpView
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import app.ui.binding.CommunalThanksBinding

class CommunalThanksDialog : MvpBottomSheetDialogFragment(), MvpView {

    private var binding: CommunalThanksBinding? = null

    private val presenter by moxyPresenter { App.appComponent.communalThanksPresenter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CommunalThanksBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            confirmButton.setOnClickListener {
                dismiss()
            }
            closeButton.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Runs for both buttons and for any other way the sheet closes. So the presenter is notified
     * and the main activity is opened on every close path. Teardown while the activity is being
     * recreated is not a close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // The presenter opens the main screen, while this dialog is still attached.
        if (activity?.isChangingConfigurations != true) {
            presenter.onDoneClicked()
        }
        super.onDismiss(dialog)
    }
}
