/*
 * Loads an organization and its transport by the id in `arguments`, turns them into list items for
 * the view, and reloads quietly whenever the STS source emits. `arguments` and
 * `supportPresenterConnector` must be set before `onFirstViewAttach`. That method reads the id and
 * two feature flags, then starts the first load and the subscription. A successful load stores
 * `organization`, so `showOrganizationTitle` needs one to have finished first. `redesignEnabled`
 * decides both the list layout and whether `updateItemCount` can show the check button.
 */
package ru.syredex.android.profile.organization

import android.content.Context
import android.os.Bundle
import analytics.AnalyticsTracker
import app.common.flatMapList
import app.common.normalizeVehicleNumber
import app.core.FeatureFlags
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import holder.AddingItem
import holder.OrganizationHeaderItem
import holder.OrganizationItem
import holder.TransportItem
import holder.Singleton
import mapper.ListItemMapper
import app.fines3.PlateParser
import ru.syredex.android.R
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.profile.entities.Transport
import app.fines2.StsListSource
import support3.SupportPresenterConnector
import support3.SupportPresenterOwner
import app.transport2.EntityLoader
import app.transport2.OrganizationTransportLoader
import view.ProfileOrganizationView

class ProfileOrganizationPresenter(
    private val context: Context,
    private val deleteOrganizationUseCase: EntityLoader,
    private val getOrganizationUseCase: OrganizationTransportLoader,
    private val subscribeToStsUseCase: StsListSource,
    private val featureManager: FeatureFlags,
    private val analyticsManager: AnalyticsTracker,
    coroutineDispatcherProvider: CoroutineDispatcherProvider2
) : BaseCoroutineWithRxPresenter<ProfileOrganizationView>(coroutineDispatcherProvider),
    SupportPresenterOwner {

    lateinit var arguments: Bundle
    override lateinit var supportPresenterConnector: SupportPresenterConnector
    private lateinit var organization: Organization
    private var organizationId: Long = 0
    private var redesignEnabled: Boolean = false
    private var lastItemCount: Int? = null
    private var featureFlag301Enabled: Boolean = false

    private fun loadOrganization(start: Boolean) {
        // The `start` flag is passed to both start and error handling: true on the first load,
        // false for reloads triggered by STS updates.
        interact(getOrganizationUseCase, OrganizationTransportLoader.Params(organizationId, redesignEnabled)
        ) {
            setOnStart(start)
            setOnSuccess {
                // Kept so that `showOrganizationTitle` can read the name later.
                organization = it.organization
                viewState.setItems(createViewItems(it.organization, it.listTransport))
                updateItemCount(it.listTransport.size)
            }
            setOnError(start)
        }
    }

    private fun createViewItems(
        organization: Organization,
        listTransport: List<Transport>
    ): MutableList<Any> {
        val items = mutableListOf<Any>()
        // The redesigned list is a header followed by mapped groups; otherwise the list holds a
        // single `OrganizationItem`.
        if (redesignEnabled) {
            items.add(OrganizationHeaderItem(organization))
            val transportItems = listTransport.map { createTransportItem(it) }
            val groups = buildList {
                add(Singleton.INSTANCE)
                add(AddingItem)
                addAll(transportItems)
            }
            // The singleton, the adding item and the transport items go through `flatMapList` with
            // a `ListItemMapper` together, and the result follows the header.
            items.addAll(groups.flatMapList(ListItemMapper()))
        } else {
            items.add(OrganizationItem(organization))
        }
        return items
    }

    private fun notifyConnector() {
        supportPresenterConnector.onVkClicked()
    }

    // The check button is shown once the transport count changes after the first load.
    private fun updateItemCount(itemCount: Int) {
        if (redesignEnabled) {
            // For example, the first load leaves the field null, so nothing is shown and 2 is
            // stored; a later load with 2 does nothing, and one with 3 shows the button.
            when (lastItemCount) {
                itemCount -> Unit
                null -> Unit
                else -> viewState.showCheckButton(true)
            }
            lastItemCount = itemCount
        } else {
            // With the redesign off, every load hides the button, and the stored count is left
            // unchanged.
            viewState.showCheckButton(false)
        }
    }

    fun onItemClick(item: Any, arguments: Bundle) {
        // Item types not listed here are ignored.
        when (item) {
            is OrganizationItem -> notifyConnector()
            is TransportItem -> viewState.openTransport(item.id)
            is AddingItem -> viewState.openAdding(organizationId)
        }
    }

    private fun subscribeToStsUpdates() {
        subscribeToStsUseCase.subscribeFlowableBuilder {
            setOnStart(false)
            // Each emission reloads the organization with `start` set to false.
            setOnNext { loadOrganization(false) }
            setOnComplete(false)
            setOnError(false)
        }
    }

    fun deleteOrganization() {
        analyticsManager.trackScreen(R.string.screen_finelist_delete_finelist)
        deleteOrganizationUseCase.subscribeObjectCompletableBuilder(organizationId
        ) {
            // The view exits as soon as deletion starts, without waiting for it to complete.
            setOnStart { viewState.exit() }
        }
    }

    fun hideLoading() {
        viewState.exit()
    }

    fun showOrganizationTitle() {
        viewState.showDeleteDialog(organization.name)
    }

    fun showDataState() {
        viewState.openFinelist()
    }

    override fun onFirstViewAttach() {
        // `Bundle.getLong` returns 0 when the key is absent.
        organizationId = arguments.getLong("argument_id")
        featureFlag301Enabled = featureManager.hasFeature(301)
        // Both flags are read once per presenter, so later changes to them take effect only for a
        // new presenter.
        redesignEnabled = featureManager.hasFeature(386)
        loadOrganization(start = true)
        subscribeToStsUpdates()
    }

    private fun createTransportItem(transport: Transport): TransportItem {
        val plate = transport.plate
        val title = buildString {
            // A title is built only when the STS has both a mark and a model, for example "A" and
            // "B" give "A B"; otherwise it stays empty.
            transport.sts?.takeIf { !it.mark.isNullOrEmpty() && !it.model.isNullOrEmpty() }?.let {
                append(transport.sts?.mark)
                append(" ")
                append(transport.sts?.model)
            }
        }
        val transportType = PlateParser(plate).plateType
        // An unparsed plate (null type) falls back to the car icon.
        val icon = when (transportType) {
            PlateParser.PlateType.AUTO -> R.drawable.ic_transport_card_car
            PlateParser.PlateType.MOTO -> R.drawable.ic_transport_card_moto
            PlateParser.PlateType.TRAILER -> R.drawable.ic_transport_card_trailer
            null -> R.drawable.ic_transport_card_car
        }
        val withCustomName = transport.customName.isNotBlank()
        val noTitle = title.isBlank()
        // The order of priority is the custom name, then the mark and model, then a label for the
        // plate type, then the normalized STS number, then an empty string.
        val customName = when {
            withCustomName -> transport.customName
            noTitle -> {
                if (transportType != null) {
                    when (transportType) {
                        PlateParser.PlateType.AUTO -> context.getString(R.string.finelist_transport_care)
                        PlateParser.PlateType.MOTO -> context.getString(R.string.finelist_transport_moto)
                        PlateParser.PlateType.TRAILER -> context.getString(R.string.finelist_transport_trailer)
                    }
                } else transport.sts?.number?.normalizeVehicleNumber().orEmpty()
            }
            else -> title
        }
        // The subtitle is the plate when present; otherwise it is the formatted document number,
        // or empty when there is no STS.
        val normalizedPlate =
            if (plate.isNotBlank()) plate
            else transport.sts?.let { context.getString(R.string.vehicle_doc_number_title, it.number.normalizeVehicleNumber()) }.orEmpty()
        // This needs both the STS flag and feature 301.
        val isTransportInSearch =
            (transport.sts?.is127Error ?: false) && featureFlag301Enabled
        // The 127 error takes precedence over the message for a plate with no STS yet.
        val error = when {
            isTransportInSearch -> context.getString(R.string.finelist_transport_error)
            plate.isNotBlank() && transport.sts == null ->
                context.getString(R.string.finelist_transport_in_search)
            else -> null
        }
        // `hasGrz` uses `isNotEmpty`, so a whitespace-only plate counts as present even though the
        // subtitle falls back to the document number.
        return TransportItem(
            id = transport.id,
            icon = icon,
            title = customName,
            subtitle = normalizedPlate,
            hasGrz = plate.isNotEmpty(),
            errorMessage = error
        )
    }
}
