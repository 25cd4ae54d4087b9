/*
 * Runs the profile screen for one vehicle. On first attach it reads the vehicle id from the
 * arguments Bundle, subscribes to that vehicle's documents and policy statuses, and pushes each
 * emission to the view: STS, organization, PTS, driver licence, warnings, a duplicate check and
 * the status list. The last emitted Transport is cached, and the user actions that follow read it,
 * so they do nothing or fall back to -1 or 0 until the first emission arrives. Edits compare the
 * typed plate with the cached one to set grzChanged, which updateTransport then reads. Update and
 * delete completions go through handleFromScreen, which depends on the "argument_from_screen"
 * entry.
 */
package ru.syredex.android.profile.transport

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import analytics.AnalyticsTracker
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.presenterScope
import app.common.ignoreError
import app.common.removeWhitespace
import app.common.startsWithHttp
import app.core.FeatureFlags
import insurance.GalmelorPolicySaver
import java.io.File
import kotlinx.coroutines.launch
import moxy.InjectViewState
import app.galmelor.db.GalmelorPolicyEntity
import app.fines3.PlateParser
import app.fines3.PlateParser.PlateType
import app.policy.list.PolicyVO
import app.policy.list.PolicyWithStatusVO
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.policy.status.entity.PolicyStatusItem
import ru.syredex.android.profile.entities.Transport
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity.FromScreen
import app.profile.documents.DocumentsView
import app.fines2.FineSyncUploader
import app.fines2.NumberMatchChecker
import app.fines2.NumberMatchChecker.NumberQuery
import app.fines2.PolicyStatusLoader
import app.fines2.VehicleCountSource
import app.fines2.WidgetSyncSource
import app.bonus.WidgetListRepository

/**
 * The view type comes from the ViewStateProvider in this package, which supplies a
 * ProfileViewState.
 */
@InjectViewState
class ProfileTransportPresenter(
    private val context: Context,
    private val subscribeToTsDocsUseCase: PolicyStatusLoader,
    private val deleteTransportUseCase: WidgetSyncSource,
    private val updateTransportUseCase: FineSyncUploader,
    private val getOrganizationsCountUseCase: VehicleCountSource,
    private val getInsurancePoliciesUseCase: GalmelorPolicySaver,
    private val featureManager: FeatureFlags,
    private val analyticsManager: AnalyticsTracker,
    private val checkDuplicateByNumberUseCase: NumberMatchChecker,
    private val widgetSyncModel: WidgetListRepository,
    coroutineDispatcherProvider: CoroutineDispatcherProvider2,
) : BaseCoroutineWithRxPresenter<DocumentsView>(coroutineDispatcherProvider) {

    companion object {}

    /**
     * The owner must assign this before onFirstViewAttach, or reading it throws
     * UninitializedPropertyAccessException. Keys read here are "argument_id",
     * "argument_show_add_galmelor_dialog", "argument_from_screen" and "argument_debt_type".
     */
    lateinit var arguments: Bundle

    /**
     * Null until the first subscription emission, so the action methods that guard on it are
     * no-ops before then.
     */
    private var transport: Transport? = null
    /**
     * Written only by updateSaveEnabled and read by updateTransport, so updateSaveEnabled must run
     * after the last edit for the old plate parts to be sent.
     */
    private var grzChanged = false
    /**
     * Both flags are read once on first attach and are not refreshed while this presenter lives.
     */
    private var organizationsEnabled = false
    private var duplicateCheckEnabled = false

    override fun onFirstViewAttach() {
        // Feature 386 enables organizations, feature 290 the duplicate check
        organizationsEnabled = featureManager.hasFeature(386)
        duplicateCheckEnabled = featureManager.hasFeature(290)
        // Bundle.getLong returns 0 when the key is absent.
        val transportId = arguments.getLong("argument_id")
        interact(subscribeToTsDocsUseCase, transportId) {
            setOnStart(false)
            setOnComplete(false)
            setOnNext { result ->
                if (transport != result.transport) {
                    transport = result.transport
                    reloadInsurancePolicies()
                }
                viewState.showTransport(result.transport)
                viewState.showSts(result.transport.sts)
                // When the feature is off, null is passed even if the STS carries an organization.
                val organization = result.transport.sts?.organization
                    ?.let { if (organizationsEnabled) it else null }
                viewState.showOrganization(organization)
                viewState.showPts(result.transport.pts)
                viewState.showDriverLicense(result.transport.dc)
                // The entry is not removed from the Bundle here, so while it is true every
                // emission calls showAddGalmelorDialog.
                if (arguments.getBoolean("argument_show_add_galmelor_dialog")) {
                    showAddGalmelorDialog()
                }
                // Runs on every emission, not just the first.
                loadOrganizationsCount()
                showTransportWarnings(result.transport)
                checkDuplicateByNumber(result.transport.sts)
                viewState.showItems(result.policyStatuses)
            }
        }
    }

    private fun showTransportWarnings(transport: Transport) {
        // Because of the order in the when below, the 127 error wins over the empty-STS case when
        // both hold.
        val is127Error = featureManager.hasFeature(301)
                && transport.sts?.is127Error == true
        // Example: plate "A123BC77" with no STS gives the empty-STS warning, while an empty plate
        // gives none.
        val isEmptySts = transport.plate.isNotEmpty() && transport.sts == null
        val show = is127Error || isEmptySts
        val title: String?
        val message: String?
        when {
            is127Error -> {
                title = context.getString(2131953632)
                message = context.getString(2131953631)
            }
            isEmptySts -> {
                title = context.getString(2131953637)
                message = context.getString(2131953636)
            }
            else -> {
                title = null
                message = null
            }
        }
        // The dialog opens only when a warning applies, so show is always true when it is passed.
        if (show) {
            viewState.showConfirmDialog(show, title, message)
        }
    }

    private fun checkDuplicateByNumber(sts: Sts?) {
        // Needs both the feature flag and a loaded STS.
        if (!duplicateCheckEnabled || sts == null) {
            return
        }
        presenterScope.launch {
            // Looks up the STS number in the DL table, and the boolean result goes straight to
            // setButtonEnabled.
            val isDuplicate = checkDuplicateByNumberUseCase(
                NumberQuery(
                    number = sts.number,
                    type = NumberQuery.QueryTable.DL,
                ),
            )
            viewState.setButtonEnabled(isDuplicate)
        }
    }

    private fun addPrefix(eventClick: String): String {
        // The event name is a resource string prefix followed by eventClick.
        return context.getString(2131952669) + eventClick
    }

    private fun getFromScreen(): FromScreen? {
        val key = "argument_from_screen"
        // From API 33 the typed getParcelable is used; older versions use the untyped call. The
        // trailing as? cast turns a value of the wrong type into null.
        val isTiramisu = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        return if (isTiramisu) {
            arguments.getParcelable(key, FromScreen::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>(key)
        } as? FromScreen
    }

    private fun getDebtType(): DebtType? {
        val key = "argument_debt_type"
        val isTiramisu = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        return if (isTiramisu) {
            arguments.getParcelable(key, DebtType::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>(key)
        } as? DebtType
    }

    fun showTab(fromSwipe: Boolean) {
        // A swipe only shows the refreshing indicator and skips tab routing.
        if (fromSwipe) {
            viewState.showRefreshing()
            return
        }
        // UIN routes by debt type: TAX opens "tag_taxes", FINE opens "tag_fines", anything else
        // opens the feed. FINE_DETAILS and OTHER open no tab but still reach showEmptyState. A
        // missing from-screen returns early without it.
        when (getFromScreen()) {
            FromScreen.UIN -> when (getDebtType()) {
                DebtType.TAX -> openTab("tag_taxes")
                DebtType.FINE -> openTab("tag_fines")
                else -> openFeedTab()
            }
            FromScreen.FINE_DETAILS -> {
            }
            FromScreen.OTHER -> {
            }
            else -> return
        }
        viewState.showEmptyState()
    }

    private fun handleFromScreen() {
        // Runs after an update or delete completes. FINE_DETAILS shows "tag_fines" and then the
        // empty state, UIN and OTHER show only the empty state, and a missing from-screen does
        // nothing.
        when (getFromScreen()) {
            FromScreen.FINE_DETAILS -> {
                viewState.showMessage("tag_fines")
            }
            FromScreen.OTHER -> {
            }
            FromScreen.UIN -> {
            }
            else -> return
        }
        viewState.showEmptyState()
    }

    fun openTransportById() {
        // These three openers all pass the same "argument_id" value to different view calls.
        val transportId = arguments.getLong("argument_id")
        viewState.showDate(transportId)
    }

    fun openGalmelorById() {
        val documentId = arguments.getLong("argument_id")
        viewState.showFineById(documentId)
    }

    fun openFinesById() {
        val penaltyId = arguments.getLong("argument_id")
        viewState.openDocumentById(penaltyId)
    }

    fun showDefaultTab() {
        showTab(false)
    }

    fun showNumber() {
        viewState.showHint(transport?.displayName ?: "")
    }

    fun showDcNumber() {
        // Gives -1 when there is no transport or no driver licence, and the id getters below do
        // the same.
        val dcId = transport?.dc?.id ?: -1L
        viewState.openPayment(dcId)
    }

    fun showPtsId() {
        val ptsId = transport?.pts?.id ?: -1L
        viewState.openZenneRo(ptsId)
    }

    fun showStsId() {
        val stsId = transport?.sts?.id ?: -1L
        viewState.showPenaltyById(stsId)
    }

    fun showTransportInfo() {
        transport?.also {
            val transportId = it.id
            // May be null when there is no STS or no organization.
            val organizationId = it.sts?.organization?.id
            val transportNumber = it.displayName
            viewState.showPaymentInfo(transportId, organizationId, transportNumber)
        }
    }

    private fun openFeedTab() {
        openTab("tag_feed")
        viewState.hideDialog()
    }

    private fun openTab(tag: String) {
        viewState.showMessage(tag)
    }

    private fun reloadInsurancePolicies() {
        transport?.also { loadInsurancePolicies(it.plate) }
    }

    private fun loadInsurancePolicies(plate: String) {
        // Whitespace is stripped first; a plate that is empty after stripping sends no request.
        val cleanGrz = removeWhitespace(plate)
        if (cleanGrz.isEmpty()) {
            return
        }
        // No start or complete UI is shown, and errors are swallowed by ignoreError.
        getInsurancePoliciesUseCase.subscribeObjectCompletableBuilder(cleanGrz,
        ) {
            setOnStart(false)
            setOnComplete(false)
            setOnError(false) { ignoreError(it) }
        }
    }

    private fun loadOrganizationsCount() {
        if (!organizationsEnabled) {
            // With the feature off, this shows the same message as a zero count.
            showMessage(2131689480)
            return
        }
        interact(getOrganizationsCountUseCase) {
            setOnStart(false)
            setOnSuccess(false) {
                // Example: a count of 3 selects 2131689481, while 0 selects 2131689480.
                val messageResId = if (it > 0) {
                    2131689481
                } else {
                    2131689480
                }
                showMessage(messageResId)
            }
            setOnError(false) { ignoreError(it) }
        }
    }

    private fun showMessage(messageResId: Int) {
        viewState.showErrorResId(messageResId)
    }

    fun updateTransport(grz: String, customName: String) {
        val id = arguments.getLong("argument_id")
        // 0 is sent when no STS is loaded.
        val stsId = transport?.sts?.id ?: 0L
        // Old number and region are sent only when the plate changed, so a name-only edit sends
        // null for both.
        val plateOldNumber = if (grzChanged) transport?.plateNumber else null
        val plateOldRegion = if (grzChanged) transport?.plateRegion else null
        // Splits the typed plate into the number and region sent below.
        val parser = PlateParser(grz)
        val params = FineSyncUploader.Params(
            transportId = id,
            number = parser.plateNumber,
            region = parser.region,
            customName = customName,
            isGrzChanged = grzChanged,
            stsId = stsId,
            oldNumber = plateOldNumber,
            oldRegion = plateOldRegion,
        )
        updateTransportUseCase.subscribeObjectCompletableBuilder(params) {
            // Shows the refreshing indicator on start and routes through handleFromScreen on
            // completion.
            setOnStart { viewState.showRefreshing() }
            setOnComplete { handleFromScreen() }
        }
    }

    fun deleteTransport() {
        val id = arguments.getLong("argument_id")
        // Requires a loaded transport, but the id sent comes from the arguments.
        if (transport != null) {
            deleteTransportUseCase.subscribeObjectCompletableBuilder(id) {
                setOnComplete { handleFromScreen() }
            }
        }
    }

    fun showVehicleType(types: List<PlateType>) {
        // One type shows its icon and title badge, with fine count 0 for AUTO or MOTO and 1 for
        // TRAILER. Two types hide progress, three show a title-only badge, and any other size does
        // nothing.
        when (types.size) {
            1 -> types.single().let {
                val (iconRes, titleRes) = when (it) {
                    PlateType.AUTO -> 2131231024 to 2131953630
                    PlateType.MOTO -> 2131231040 to 2131953638
                    PlateType.TRAILER -> 2131231052 to 2131953639
                }
                viewState.showBadge(iconRes, titleRes)
                viewState.showFineCount(if (it == PlateType.AUTO || it == PlateType.MOTO) 0 else 1)
            }
            2 -> viewState.hideProgress()
            3 -> viewState.showBadge(null, 2131953643)
        }
    }

    fun showAddGalmelorDialog() {
        transport?.also { viewState.showNumber(it.plate) }
    }

    fun openPolicy(item: PolicyVO) {
        when {
            // With no photo and both series and number blank, the policy opens by plate and id.
            // Otherwise the path, series and number are shown.
            item.photoFilePath == null && item.policy.series.isNullOrBlank() && item.policy.number.isNullOrBlank() -> {
                transport?.also {
                    viewState.showFineNumber(
                        removeWhitespace(it.plate),
                        item.policy.id,
                    )
                }
            }
            else -> {
                viewState.showFullName(item.photoFilePath, item.policy.series, item.policy.number)
            }
        }
    }

    fun openDocument(item: PolicyWithStatusVO) {
        when {
            (item.photoFilePath == null || File(item.photoFilePath!!).exists().not()) && (item.policyItem.series.isNullOrBlank() || item.policyItem.number.isNullOrBlank()) -> {
                transport?.also {
                    viewState.showFineNumber(
                        removeWhitespace(it.plate),
                        item.policyItem.id,
                    )
                }
            }
            else -> {
                viewState.showFullName(item.photoFilePath, item.policyItem.series, item.policyItem.number)
            }
        }
    }

    fun trackClick(action: String, eventClick: String) {
        trackEventAndShow(action, eventClick)
    }

    fun reloadPolicies() {
        transport?.also { loadInsurancePolicies(it.plate) }
    }

    fun openInsurancePolicy(policy: GalmelorPolicyEntity) {
        transport?.also {
            viewState.showFineNumber(removeWhitespace(it.plate), policy.id)
        }
    }

    fun showPolicyStatus(status: PolicyStatusItem) {
        // The prefixed event is tracked first. An action starting with http goes to showInfo, and
        // any other action goes to showTitle.
        trackEvent(addPrefix(status.eventClick))
        if (status.action.startsWithHttp()) {
            viewState.showInfo(status.action)
        } else {
            viewState.showTitle(status.action)
        }
    }

    private fun trackEventAndShow(action: String, eventClick: String?) {
        // A null eventClick skips tracking, but the action is still shown.
        var trackEventAction = eventClick
        if (trackEventAction != null) {
            trackEventAction = addPrefix(trackEventAction)
            trackEvent(trackEventAction)
        }
        if (action.startsWithHttp()) {
            viewState.showInfo(action)
        } else {
            viewState.showTitle(action)
        }
    }

    fun showActionMessage(action: String, eventClick: String) {
        viewState.showDialog(action, eventClick)
    }

    fun syncWidget() {
        widgetSyncModel.updateWidgets()
    }

    fun setVehicleType(item: Int) {
        // Index 0 maps to AUTO and 1 to TRAILER; any other index throws IllegalArgumentException.
        val vehicleType = when (item) {
            0 -> PlateType.AUTO
            1 -> PlateType.TRAILER
            else -> throw IllegalArgumentException()
        }
        viewState.showFineFilterOptions(vehicleType)
    }

    fun updateSaveEnabled(grz: String, customName: String) {
        transport?.also {
            // Whitespace is ignored on both sides, so "A 123 BC" against "A123BC" is unchanged. A
            // null customName compares as "".
            grzChanged = removeWhitespace(grz) != removeWhitespace(it.plate)
            val nameChanged = customName != (it.customName ?: "")
            viewState.setLoadingVisible(grzChanged || nameChanged)
        }
    }

    fun trackEvent(event: String) {
        // Sends the name as given; callers that want the prefix apply addPrefix first.
        analyticsManager.emitNamed(event)
    }
}
