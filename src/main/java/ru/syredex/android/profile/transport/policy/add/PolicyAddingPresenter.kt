/*
 * Backs a screen for entering or updating a policy series and number for a transport. On first
 * attach it reads series, number and transport id from `arguments`, sets the title and shows the
 * current values. When no transport id was passed, it loads the transports and preselects one.
 * Choosing a transport re-renders its policy. Submitting checks the input, works out which
 * transport id to use, runs the add-or-update use case and tracks an analytics event. `arguments`
 * must be assigned before `onFirstViewAttach` or `submitPolicy` runs.
 */
package ru.syredex.android.profile.transport.policy.add

import android.content.Context
import android.os.Bundle
import en.AddOrUpdatePolicyUseCase
import en.GetInsuranceLinkUseCase
import en.GetTransportsUseCase
import dn.PolicyAddingView
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.profile.entities.Transport
import ru.zengalt.fines.R
import vg.AnalyticsManager

class PolicyAddingPresenter(
    private val context: Context,
    private val analyticsManager: AnalyticsManager,
    private val addOrUpdatePolicyUseCase: AddOrUpdatePolicyUseCase,
    private val getTransportsUseCase: GetTransportsUseCase,
    private val getInsuranceLinkUseCase: GetInsuranceLinkUseCase
) : BasePresenter<PolicyAddingView>() {

    companion object {
        /**
         * Serves both as the minimum accepted number length and as the length at which the
         * keyboard is hidden.
         */
        private const val LENGTH_SERIES = 10
    }

    /**
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var arguments: Bundle

    /**
     * Filled only by loadTransports, in the same order as the names shown by showTransportNames,
     * so view positions index straight into it.
     */
    private val transports = mutableListOf<Transport>()
    /**
     * Current selection; its id is the fallback target in submitPolicy.
     */
    private var transport: Transport? = null

    fun showTransportNames() {
        viewState.showTransports(transports.map { it.brandModel })
    }

    /**
     * Reaching 10 characters hides the keyboard, while a shorter input leaves it as it is.
     */
    fun onNumberChanged(number: String) {
        if (number.length >= LENGTH_SERIES) {
            viewState.hideKeyboard()
        }
    }

    fun onCancelClicked() {
        viewState.close()
    }

    fun onEditClicked() {
        viewState.showEditing()
    }

    fun onInsuranceClicked() {
        viewState.showInsuranceInfo()
    }

    fun loadInsuranceLink() {
        interact(getInsuranceLinkUseCase) {
            setOnSuccess { viewState.openInsuranceLink(it) }
        }
    }

    /**
     * A position outside the loaded list throws IndexOutOfBoundsException.
     */
    fun onTransportSelected(position: Int) {
        val transport = this.transports[position]
        renderTransport(transport)
    }

    private fun renderTransport(transport: Transport?) {
        this.transport = transport
        val brandModel = this.transport?.brandModel
        viewState.showTransportName(brandModel.orEmpty())

        val policy = this.transport?.policy
        // Without a policy, the placeholder series text is shown with an empty number.
        if (policy != null) {
            viewState.showPolicy(policy.series, policy.number)
        } else {
            val series = context.getString(R.string.policy_adding_series_x)
            viewState.showPolicy(series, "")
        }
    }

    private fun loadTransports() {
        interact(getTransportsUseCase) {
            onProgress(useProgress = false)

            onResult(useProgress = false) {
                transports.addAll(it)

                // Prefer a transport that has no policy yet, otherwise take the first one
                val transport = transports.firstOrNull { it.policy == null } ?: it.firstOrNull()
                if (transport != null) {
                    renderTransport(transport)
                }
            }
        }
    }

    fun submitPolicy(series: String, number: String) {
        val emptySeries = series.isEmpty()
        // Despite the name, this flags any number shorter than 10 characters, so a 9-character
        // number is rejected.
        val emptyNumber = number.length < LENGTH_SERIES

        viewState.showInputErrors(emptySeries, emptyNumber)

        if (!emptySeries && !emptyNumber) {

            // The transport passed in arguments wins over the one selected on the screen
            val transportId = arguments.getLong(
                "argument_transport_id",
                -1L
            )
                .takeIf { it != -1L }
                ?: this@PolicyAddingPresenter.transport?.id
                ?: 0L

            val params = AddOrUpdatePolicyUseCase.Params(
                transportId,
                series,
                number
            )
            interact(addOrUpdatePolicyUseCase, params) {

                onProgress {
                    viewState.hideKeyboard()
                }

                setOnSuccess {
                    viewState.onPolicySaved(it)
                    // Counts as adding when the screen was opened without a transport id argument.
                    trackPolicyAdded(adding = arguments.getLong("argument_transport_id", -1L) == -1L)
                }
            }
        }
    }

    private fun trackPolicyAdded(adding: Boolean) {
        val eventId = if (adding) R.string.event_offer_galmelor_added else R.string.event_profile_galmelor_add
        analyticsManager.trackEvent(
            eventId,
            mapOf()
        )
    }

    fun onBackClicked() {
        viewState.close()
    }

    fun onHelpClicked() {
        viewState.showHelp()
    }

    override fun onFirstViewAttach() {
        trackScreenView()

        val series = arguments.getString("argument_series", "")
        val number = arguments.getString("argument_number", "")

        // Only both values being empty means adding, so series "AB" with an empty number still
        // gets the update title.
        val adding = series.isEmpty() && number.isEmpty()

        val textSeries = context.getString(R.string.policy_adding_series_x)
        viewState.setTitle(if (adding) R.string.policy_adding_title else R.string.policy_update_title)

        viewState.showPolicy(
            series = if (series.isNotEmpty()) series else textSeries,
            number = number
        )

        viewState.showInsuranceInfo()

        // When a transport id is given, transports are never loaded and the list stays empty.
        if (arguments.getLong("argument_transport_id", -1L) == -1L) {
            loadTransports()
        }
        else {
            viewState.hideTransportSelection()
        }
    }

    private fun trackScreenView() {
        analyticsManager.trackSimpleEvent(R.string.event_profile_galmelor_add_screen)
    }
}
