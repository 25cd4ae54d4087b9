/*
 * Shows a bottom-sheet dialog with several selectable rows, an organization group and a close
 * button. A click on a row passes the row's view id to the presenter, which was built from this
 * fragment's arguments. The presenter answers through sendResult, which hands the bundle to the
 * parent fragment manager under a fixed request key and then closes the sheet. The presenter can
 * also show or hide the organization group through setOrganizationVisibility. The sheet is forced
 * open to its expanded state each time it is shown.
 */
package organization2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.top.bottomadding.ProfileBottomAddingPresenter

class BottomAddingDialog : MvpBottomSheetDialogFragment(), OrganizationView {

    companion object {
        /**
         * The type is stored under the "type" key, and the arguments are set right away so they
         * are in place before the presenter is first built.
         */
        fun newInstance(type: Int): BottomAddingDialog {
            val fragment = BottomAddingDialog()
            fragment.arguments = bundleOf("type" to type)
            return fragment
        }
    }

    /**
     * Moxy runs this factory only when it first creates the presenter, so the presenter sees the
     * arguments present at that moment; if there are none, it gets an empty bundle.
     */
    private val presenter: ProfileBottomAddingPresenter by moxyPresenter {
        App.appComponent
            .profileBottomAddingPresenter()
            .apply { setArguments(this@BottomAddingDialog.arguments ?: Bundle.EMPTY) }
    }

    private lateinit var ivClose: ImageView
    private lateinit var llTransport: LinearLayout
    private lateinit var llOrganization: LinearLayout
    private lateinit var llDl: LinearLayout
    private lateinit var llInn: LinearLayout
    private lateinit var llPassport: LinearLayout
    private lateinit var llSnils: LinearLayout
    private lateinit var groupOrganization: Group

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.dialog_bottomsheet_adding_profile,
            container,
            false
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The expand is done on show because that is when the fragment's view sits inside the
        // sheet container that owns the BottomSheetBehavior.
        dialog.setOnShowListener {
            expandBottomSheet()
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These lateinit views are bound here, so setOrganizationVisibility must not reach this
        // dialog before onViewCreated has run.
        ivClose = view.findViewById(R.id.ivClose_dialogBotSheetAddingProfile)
        llTransport = view.findViewById(R.id.llTransport_dialogBotSheetAddingProfile)
        llOrganization = view.findViewById(R.id.llOrganization_dialogBotSheetAddingProfile)
        llDl = view.findViewById(R.id.llUserDl_dialogBotSheetAddingProfile)
        llInn = view.findViewById(R.id.llUserInn_dialogBotSheetAddingProfile)
        llPassport = view.findViewById(R.id.llUserPassport_dialogBotSheetAddingProfile)
        llSnils = view.findViewById(R.id.llUserSnils_dialogBotSheetAddingProfile)
        groupOrganization = view.findViewById(R.id.groupOrganization_dialogBotSheetAddingProfile)

        ivClose.setOnClickListener { onCloseClicked(it) }
        // One listener is shared by all six rows, so the view id is the only thing that tells the
        // presenter which row was tapped.
        val listener = View.OnClickListener { clicked -> onTypeClicked(clicked) }
        llTransport.setOnClickListener(listener)
        llOrganization.setOnClickListener(listener)
        llDl.setOnClickListener(listener)
        llInn.setOnClickListener(listener)
        llPassport.setOnClickListener(listener)
        llSnils.setOnClickListener(listener)
    }

    override fun setOrganizationVisibility(isVisibility: Boolean) {
        groupOrganization.isVisible = isVisibility
    }

    private fun expandBottomSheet() {
        (view?.parent as? View)?.let { bottomSheet ->
            BottomSheetBehavior.from(bottomSheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onTypeClicked(view: View) {
        // The raw resource id is passed on unchanged, and the presenter does the mapping from id
        // to result.
        presenter.returnResult(view.id)
    }

    override fun sendResult(data: Bundle) {
        // Listeners registered on the parent fragment manager for this key receive the bundle, and
        // the dialog dismisses itself only after the result has been set.
        this.parentFragmentManager.setFragmentResult("request_key_bottom_adding", data)
        this.dismiss()
    }

}
