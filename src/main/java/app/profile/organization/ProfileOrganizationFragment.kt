/*
 * Shows one organization's profile as a list under a toolbar, with a button that can be shown or
 * hidden, driven by a Moxy presenter that receives this fragment's arguments. Toolbar, menu,
 * button, list-item and delete-confirmation events go to the presenter. The presenter answers
 * through the view interface: it updates the list, toggles the button and loading dialog, shows
 * errors or starts other activities. A support presenter is bound to the main one in onCreate. The
 * adapter only exists after onBindViews, so setItems called earlier changes nothing.
 */
package app.profile.organization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.UiUtils
import app.base2.LoadingDialog
import app.base4.BaseViewBindingFragment
import app.menu.DocumentType
import app.ui.binding.SectionListBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import ru.syredex.android.profile.organization.ProfileOrganizationPresenter
import ru.syredex.android.profile.top.adding.AddingActivity
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import ru.syredex.android.support.SupportPresenter
import ui.results.ResultsAdapter
import moxy.ktx.moxyPresenter
import view.ProfileOrganizationView

class ProfileOrganizationFragment : BaseViewBindingFragment<SectionListBinding>(), ProfileOrganizationView {

    /**
     * Created lazily by moxyPresenter; when no arguments were set it receives Bundle.EMPTY, so the
     * id written by newInstance is then absent.
     */
    private val presenter: ProfileOrganizationPresenter by moxyPresenter {
        App.appComponent().profileOrganizationPresenter().apply {
            setArguments(arguments ?: Bundle.EMPTY)
        }
    }
    private val supportPresenter: SupportPresenter by moxyPresenter { App.appComponent().supportPresenter() }

    private var adapter: ResultsAdapter? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SectionListBinding =
        SectionListBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the support presenter to this screen's presenter once per fragment creation, with
        // the call made inside the SupportPresenter object's scope.
        with(SupportPresenter) { supportPresenter.bindPresenter(presenter) }
    }

    override fun onBindViews(view: View): Unit = with(view) {
        binding.header.toolbar.apply {
            title = context.getString(R.string.organization_profile_page_title)
            setNavigationOnClickListener(::onNavigationClick)
            inflateMenu(R.menu.menu_profile_organization)
            setOnMenuItemClickListener(::onMenuItemClick)
        }
        // Kept in a field so setItems can push new lists into the same adapter; item clicks go
        // straight to presenter.onItemClick.
        adapter = ResultsAdapter(presenter::onItemClick)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(view.context)
            // The qualified reference is needed because inside this apply a bare adapter would
            // mean the RecyclerView's own property.
            adapter = this@ProfileOrganizationFragment.adapter
        }
        binding.button.setOnClickListener(::onCheckFinesClick)
    }

    override fun showContent() {
        // Show and dismiss both go through parentFragmentManager, which they must share for the
        // dismiss to find the dialog.
        LoadingDialog.dismiss(parentFragmentManager)
    }

    override fun showLoading() {
        LoadingDialog.show(parentFragmentManager)
    }

    override fun setItems(items: List<Any>) {
        adapter?.updateItems(items)
    }

    override fun showCheckButton(isVisible: Boolean) {
        binding.button.isVisible = isVisible
    }

    /**
     * Only the positive button leads on, through onConfirmDialogClick to deleteOrganization;
     * cancel just closes it. Nothing is shown once the fragment has no context.
     */
    override fun showDeleteDialog(organizationName: String) {
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setTitle(R.string.personal_profile_delete_dialog_title)
                .setMessage(getString(R.string.personal_profile_delete_dialog_message_template, organizationName))
                .setPositiveButton(R.string.delete) { _, _ -> onConfirmDialogClick() }
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show()
        }
    }

    override fun showError(payload: Bundle) {
        context?.let {
            UiUtils.showToast(it, UiUtils.getErrorMessage(payload, it))
        }
    }

    override fun openTransport(organizationId: Long) {
        // Opens the common document screen for TRANSPORT documents of this organization;
        // requireContext throws if the fragment is detached.
        val intent = ProfileCommonDocumentActivity.createIntent(requireContext(), DocumentType.TRANSPORT, organizationId)
        startActivity(intent)
    }

    override fun openAdding(organizationId: Long) {
        startActivity(
            AddingActivity.createIntent(
                requireContext(),
                DocumentType.TRANSPORT,
                organizationId = organizationId
            )
        )
    }

    override fun openFinelist() {
        // Starts MainActivity with the fines tag, then finishes the host activity, so going back
        // from there does not return to this profile.
        startActivity(MainActivity.createIntent(requireContext(), "tag_fines"))
        requireActivity().finish()
    }

    override fun exit() {
        activity?.onBackPressed()
    }

    private fun onNavigationClick(v: View?) {
        presenter.hideLoading()
    }

    /**
     * Returns true for every item without checking its id, so any menu click is consumed and
     * reported the same way.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        presenter.showOrganizationTitle()
        return true
    }

    private fun onCheckFinesClick(v: View) {
        presenter.showDataState()
    }

    private fun onConfirmDialogClick() {
        presenter.deleteOrganization()
    }

    companion object {
        fun newInstance(organizationId: Long): ProfileOrganizationFragment =
            ProfileOrganizationFragment().apply {
                // The organization id is stored under argument_id in the bundle that the presenter
                // later receives through setArguments.
                arguments = bundleOf("argument_id" to organizationId)
            }
    }
}
