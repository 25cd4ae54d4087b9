/*
 * Drives a dialog where the user picks one organization and attaches the transport to it. Moxy
 * calls onFirstViewAttach, which loads the organization list. Each load or selection rebuilds the
 * whole list from the organizations field and selectedOrganizationId, so the view never keeps a
 * selection of its own. readArguments must run before attachSts, because attachSts sends the
 * stored transportId and selectedOrganizationId to LanneRexUseCase2 and closes the dialog once the
 * call completes.
 */
package ru.syredex.android.profile.transport.dialog

import android.os.Bundle
import app.transport3.DialogView
import app.common.flatMapList
import app.common.returnOrThrow
import app.documents.PlaceholderItem
import moxy.InjectViewState
import transport.select.TransportOrganizationVO
import app.transport2.OrganizationListLoader
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.common.mvp.BasePresenter
import app.profile.sts.LanneRexUseCase2

@InjectViewState
class AttachStsToOrganizationPresenter(
    private val getOrganizationsUseCase: OrganizationListLoader,
    private val attachStsToOrganizationUseCase: LanneRexUseCase2,

    ) : BasePresenter<DialogView>() {
    /**
     * Stays zero until readArguments receives a non-null Bundle.
     */
    private var transportId: Long = 0
    /**
     * Stays zero until the user taps an organization; showOrganizations marks the organization
     * whose id equals this value.
     */
    private var selectedOrganizationId: Long = 0
    private var organizations: List<Organization> = emptyList()

    /**
     * Оповещаем View о сменах выбранной организации
     */
    private fun notifySelectionChanged() {
        viewState.enableAcceptButton()
    }

    /**
     * Загрузка всех доступных для пользователя организаций
     */
    private fun loadOrganizations() {
        getOrganizationsUseCase.subscribeSingleBuilder {
            setOnSuccess { loadedOrganizations ->
                @Suppress("UNCHECKED_CAST")
                organizations = loadedOrganizations as List<Organization>
                showOrganizations()
            }
        }
    }

    /**
     * Отображаем доступные для пользователя организации
     */
    private fun showOrganizations() {
        val vos = organizations.map { organization ->
            val profileId = organization.id
            val isSelected = profileId == selectedOrganizationId
            TransportOrganizationVO(organization, isSelected)
        }

        val list = vos.flatMapList<Any>(PlaceholderItem())
        viewState.updateList(list)
    }

    fun onCloseClick() {
        viewState.close()
    }

    fun onOrganizationSelected(selectedItem: Any, payload: Bundle) {
        // Items that are not TransportOrganizationVO are ignored, and the selection stays
        // unchanged.
        if (selectedItem is TransportOrganizationVO) {
            selectedOrganizationId = selectedItem.organization.id
            // Rebuilding the list moves the selected mark to the tapped organization before the
            // accept button is enabled.
            showOrganizations()
            notifySelectionChanged()
        }
    }

    fun attachSts() {
        attachStsToOrganizationUseCase.subscribeObjectCompletableBuilder(
            LanneRexUseCase2.Params(transportId, selectedOrganizationId)
        ) {
            setOnComplete {
                viewState.close()
            }
        }
    }

    fun readArguments(arguments: Bundle?) = with(arguments) {
        if (this != null) {
            // With a null Bundle, transportId keeps its previous value.
            transportId = getLong(ARGUMENT_TRANSPORT_ID).returnOrThrow()
        }
    }

    override fun onFirstViewAttach() {
        loadOrganizations()
    }

    companion object {
        const val ARGUMENT_TRANSPORT_ID = "argument_transport_id"
    }
}
