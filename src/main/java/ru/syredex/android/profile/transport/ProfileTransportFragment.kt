/*
 * Drives the car screen as a DocumentsView. The presenter is created through the app component
 * with this fragment's arguments. It pushes the car, its documents, its policy list and its
 * dialogs through the overridden view methods, and the fragment sends clicks and edits back to it.
 * The last Transport shown is kept so each document row can choose between adding and editing.
 * Document screens open as ProfileCommonDocumentActivity intents carrying the car id; policy
 * screens either replace this fragment in its container or show as sheets over it.
 */
package ru.syredex.android.profile.transport

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.holder.SpaceVO
import app.holder.VerticalSpaceViewHolder
import app.policy.list.AddPolicyHolder
import app.policy.list.Instances
import app.policy.list.PolicyDetailsHolder
import app.policy.list.PolicyDetailsItem
import app.policy.list.PolicyLogoHolder
import app.policy.list.PolicyLogoItem
import app.policy.list.PolicyNameHolder
import app.policy.list.PolicyNameItem
import app.policy.list.PolicyNumberHolder
import app.policy.list.PolicyNumberItem
import app.policy.list.PolicyStatusHolder
import app.policy.list.PolicyTitleHolder
import app.policy.list.PolicyTitleItem
import app.policy.list.PolicyVO
import app.policy.list.PolicyViewHolder
import app.policy.list.PolicyWithLogoHolder
import app.policy.list.PolicyWithLogoItem
import app.policy.list.PolicyWithStatusVO
import app.policy.status.PayPolicyBottomSheet
import app.policy.ui.GalmelorPhotoFragment
import app.policy.ui.GalmelorPolicyInfoFragment
import app.policy3.AddGalmelorPolicyFragment
import insurance.PolicyAdapter
import app.base4.BaseFragment
import app.common.getErrorMessage
import app.common.toast
import app.fines3.PlateParser
import app.menu.DocumentType
import app.profile.documents.DocumentsView
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.main.MainActivity
import ru.syredex.android.profile.entities.Dc
import ru.syredex.android.profile.entities.Pts
import ru.syredex.android.profile.entities.Transport
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity

/**
 * The car screen of the profile: its plate and name, which can be changed or the car deleted, and
 * its STS, PTS and diagnostic card, each opening its own document screen (to add it when missing).
 * Runs [ProfileTransportPresenter], which reads "argument_id" (the car) from the arguments.
 */
class ProfileTransportFragment : BaseFragment(R.layout.profile_transport), DocumentsView {

    /**
     * Moxy keeps the presenter across configuration changes, so the arguments are set only when it
     * is first created; a fragment without arguments passes Bundle.EMPTY.
     */
    private val presenter by moxyPresenter {
        App.component().profileTransportPresenter().also { it.arguments = arguments ?: Bundle.EMPTY }
    }

    /**
     * Null until showTransport runs; before that, every document row click takes its add branch.
     */
    private var transport: Transport? = null

    /** The car's policies and their status banners, as the presenter lists them (showPolicyItems). */
    private val policies by lazy {
        // Each entry maps an item class to the factory the adapter calls with the item view to
        // build that item's holder.
        PolicyAdapter().also { a ->
            val status = presenter::showPolicyStatus
            // Holders pass action and event as nullable strings; a null becomes "" before it
            // reaches the presenter.
            val pay = { action: String?, event: String? -> presenter.showActionMessage(action.orEmpty(), event.orEmpty()) }
            a.delegates += SpaceVO::class to ::VerticalSpaceViewHolder
            a.delegates += PolicyVO::class to { PolicyViewHolder(it, presenter::openInsurancePolicy, presenter::openPolicy) }
            a.delegates += PolicyWithStatusVO::class to { PolicyStatusHolder(it, status, presenter::openInsurancePolicy, presenter::openDocument, pay) }
            a.delegates += PolicyTitleItem::class to { PolicyTitleHolder(it, status) }
            a.delegates += PolicyNameItem::class to { PolicyNameHolder(it, status) }
            a.delegates += PolicyNumberItem::class to { PolicyNumberHolder(it, status) }
            a.delegates += PolicyLogoItem::class to { PolicyLogoHolder(it, status) }
            a.delegates += PolicyWithLogoItem::class to { PolicyWithLogoHolder(it, status, pay) }
            a.delegates += PolicyDetailsItem::class to { PolicyDetailsHolder(it, status) { action, event -> presenter.trackClick(action.orEmpty(), event.orEmpty()) } }
            a.delegates += Instances::class to { AddPolicyHolder(it) { presenter.showAddGalmelorDialog() } }
        }
    }

    /** Opens a policy screen over this one, in the same container; back comes here. */
    private fun openOver(fragment: androidx.fragment.app.Fragment) {
        // A fragment added to a container takes that container's view id, so replacing by this id
        // puts the new screen in the same place.
        parentFragmentManager.beginTransaction().replace(id, fragment).addToBackStack(null).commit()
    }

    /**
     * Looks the view up on every call; requireView throws once the view is gone, so these helpers
     * work only while it exists.
     */
    private fun text(id: Int) = requireView().findViewById<TextView>(id)

    private fun plate() = text(R.id.transport_plate).text.toString()

    private fun name() = text(R.id.transport_name).text.toString()

    override fun onBindViews(view: View) {
        // An edit to either field re-checks Save, always passing both current values.
        listOf(R.id.transport_plate, R.id.transport_name).forEach {
            view.findViewById<EditText>(it).doAfterTextChanged { presenter.updateSaveEnabled(plate(), name()) }
        }
        view.findViewById<View>(R.id.transport_save).setOnClickListener { presenter.updateTransport(plate(), name()) }
        // This click only calls presenter.showNumber; deleteTransport is called only from the
        // positive button of the dialog in showHint.
        view.findViewById<View>(R.id.transport_delete).setOnClickListener { presenter.showNumber() }
        // A missing document opens its screen to add it for this car, a present one to edit it.
        view.findViewById<View>(R.id.transport_sts).setOnClickListener {
            if (transport?.sts == null) presenter.openFinesById() else presenter.showStsId()
        }
        view.findViewById<View>(R.id.transport_pts).setOnClickListener {
            if (transport?.pts == null) presenter.openGalmelorById() else presenter.showPtsId()
        }
        view.findViewById<View>(R.id.transport_dc).setOnClickListener {
            if (transport?.dc == null) presenter.openTransportById() else presenter.showDcNumber()
        }
        view.findViewById<RecyclerView>(R.id.transport_policies).adapter = policies
    }

    /**
     * Example: when number is null, the format gets the transport_row_add text in its place, so a
     * missing document reads as an invitation to add it.
     */
    private fun row(id: Int, format: Int, number: String?) {
        text(id).text = getString(format, number ?: getString(R.string.transport_row_add))
    }

    private fun openDocument(type: DocumentType, documentId: Long) {
        // Nothing opens when the fragment has no arguments; with arguments but no argument_id,
        // getLong gives 0.
        val carId = arguments?.getLong("argument_id") ?: return
        // documentId is always non-null here, so argument_id carries the document id (or -1), and
        // argument_transport_id carries the car.
        startActivity(ProfileCommonDocumentActivity.createIntent(requireContext(), type, idCar = carId, idDocument = documentId))
    }

    override fun showTransport(transport: Transport) {
        this.transport = transport
        text(R.id.transport_title).text = transport.displayName
        // The edit fields are filled only while both are empty, so a later refresh never
        // overwrites what the user typed; if the user clears both, the next refresh refills them.
        if (plate().isEmpty() && name().isEmpty()) {
            text(R.id.transport_plate).text = transport.plate
            text(R.id.transport_name).text = transport.customName
        }
    }

    override fun showSts(sts: Sts?) = row(R.id.transport_sts, R.string.transport_row_sts, sts?.number)

    override fun showPts(pts: Pts?) = row(R.id.transport_pts, R.string.transport_row_pts, pts?.number)

    override fun showDriverLicense(dc: Dc?) = row(R.id.transport_dc, R.string.transport_row_dc, dc?.number)

    override fun showOrganization(organization: Organization?) {
        text(R.id.transport_organization).apply {
            // With no organization the row is hidden and its text set to null.
            isVisible = organization != null
            text = organization?.name
        }
    }

    override fun setLoadingVisible(show: Boolean) {
        requireView().findViewById<View>(R.id.transport_save).isVisible = show
    }

    // The document screens: an id of -1 opens the screen to add the document for the car.
    override fun showPenaltyById(id: Long) = openDocument(DocumentType.STS, id)

    /**
     * openDocumentById, showFineById and showDate ignore their argument and always pass -1.
     */
    override fun openDocumentById(id: Long) = openDocument(DocumentType.STS, -1)

    override fun openZenneRo(id: Long) = openDocument(DocumentType.PTS, id)

    override fun showFineById(id: Long) = openDocument(DocumentType.PTS, -1)

    /**
     * amount is passed on unchanged as the diagnostic card's document id.
     */
    override fun openPayment(amount: Long) = openDocument(DocumentType.DC, amount)

    override fun showDate(date: Long) = openDocument(DocumentType.DC, -1)

    override fun showHint(hint: String) {
        // hint fills the placeholder in the description; the negative button only closes the
        // dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_transport_delete_title)
            .setMessage(getString(R.string.dialog_transport_delete_description, hint))
            .setPositiveButton(R.string.dialog_transport_delete_positive) { _, _ -> presenter.deleteTransport() }
            .setNegativeButton(R.string.dialog_transport_delete_negative, null)
            .show()
    }

    override fun showConfirmDialog(taxes: Boolean, message: String?, plateNumber: String?) {
        // Only informs: message becomes the title and plateNumber the text, and OK just closes the
        // dialog.
        AlertDialog.Builder(requireContext()).setTitle(message).setMessage(plateNumber)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    /**
     * Finishes the hosting activity, so the screen closes instead of showing a car with no data.
     */
    override fun showEmptyState() {
        activity?.finish()
    }

    override fun showMessage(message: String) {
        startActivity(MainActivity.createIntent(requireContext(), message))
    }

    override fun hideDialog() {
        activity?.finish()
    }

    override fun showInfo(info: String) {
        // Any app that handles ACTION_VIEW for this URI may open it; if no app handles it,
        // startActivity throws ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info)))
    }

    override fun showTitle(title: String) {
        // setPackage keeps this VIEW intent inside the app, so only this app's own screens can
        // resolve the link.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(title)).setPackage(requireContext().packageName))
    }

    override fun showError(payload: Bundle) {
        // Does nothing once the fragment is detached; the text comes from the payload through
        // getErrorMessage.
        context?.let { it.toast(payload.getErrorMessage(it)) }
    }

    /**
     * Null entries are dropped before the list reaches the adapter.
     */
    override fun showItems(items: List<*>) = policies.submitItems(items.filterNotNull())

    // openAddPolicy: the plate the policy is added for.
    override fun showNumber(number: String) = AddGalmelorPolicyFragment.newInstance(number).show(childFragmentManager, null)

    // openPolicyInfo: the policy by the car's plate and its id.
    override fun showFineNumber(number: String, status: Long) = openOver(GalmelorPolicyInfoFragment.newInstance(number, status))

    // showPhoto: the policy's own photo file.
    override fun showFullName(lastName: String?, firstName: String?, middleName: String?) =
        openOver(GalmelorPhotoFragment.newInstance(lastName, null, null))

    // showPayScreen: pay or renew the policy from its status banner.
    override fun showDialog(message: String, title: String) = PayPolicyBottomSheet.newInstance(message, title).show(childFragmentManager, null)

    // What the screen leaves out: the vehicle type, the duplicate mark and the menu.

    override fun showFineCount(count: Int) {}

    override fun setButtonEnabled(enabled: Boolean) {}

    override fun showErrorResId(errorResId: Int) {}

    override fun showFineFilterOptions(plateType: PlateParser.PlateType) {}

    override fun showPaymentInfo(amount: Long, previousAmount: Long?, message: String) {}

    override fun showBadge(badgeCount: Int?, snackBarOffset: Int) {}

    override fun showRefreshing() {}

    override fun hideProgress() {}

    override fun showLoading() {}

    override fun showContent() {}
}
