/*
 * Lets the user search organizations by text and attach a chosen one, reporting each step to the
 * view and to analytics. Queries of three or more characters start an Rx search. Each new search
 * disposes the previous one, shows a loading state, then shows either mapped result rows,
 * optionally grouped under headers, or a single error row. Clicking a row attaches the
 * organization read from the given Bundle, opens support or asks the view to retry. readArguments
 * must run before an attach for the transport id to be sent, and supportPresenterConnector must be
 * set before support is opened.
 */
package ru.syredex.android.registration.inner.organization

import analytics.AnalyticsTracker
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import api2.InternalServerException
import app.common.UiUtils
import app.core.FeatureFlags
import app.holder.UppercaseHeaderVO
import app.profile4.FinePreloader
import app.registration.organization.AddOrganizationView
import app.util.singletons.EmptyTagOne
import app.util.singletons.EmptyTagThree
import app.util.singletons.EmptyTagTwo
import app.util.singletons.NotFoundVO
import app.util.singletons.OrganizationItem
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import organization.AttachStsUseCase
import organization.OrganizationListUseCase
import ru.syredex.android.R
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import support3.SupportPresenterConnector
import support3.SupportPresenterOwner

class AddOrganizationPresenter(
    private val resources: Resources,
    private val searchOrganizationsUseCase: OrganizationListUseCase,
    private val addOrganizationUseCase: AttachStsUseCase,
    private val fineSyncModel: FinePreloader,
    private val analyticsManager: AnalyticsTracker,
    private val featureManager: FeatureFlags,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineWithRxPresenter<AddOrganizationView>(coroutineDispatcherProvider),
    SupportPresenterOwner {

    /**
     * Must be assigned before a NotFoundVO row is clicked, since openSupport calls it.
     */
    override lateinit var supportPresenterConnector: SupportPresenterConnector

    /**
     * Only the latest search subscription; each searchOrganizations call replaces it, and
     * onDestroy disposes it.
     */
    private var searchDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Null until readArguments finds a non-zero id; passed unchanged as transportId when
     * attaching.
     */
    private var attachTransportId: Long? = null

    /**
     * Returns the list rows: OrganizationItem rows spread by UiUtils.flatMapList with
     * EmptyTagThree, with or without group headers, or a single NotFoundVO carrying the query when
     * nothing was found.
     */
    private fun mapOrganizations(
        organizations: List<Organization>,
        query: String
    ): List<Any> = mutableListOf<Any>().apply {
        when {
            organizations.isNotEmpty() -> when {
                // Feature 352: results are grouped into organizations and individuals
                featureManager.hasFeature(352) -> {
                    val vos = organizations.map(::OrganizationItem)
                    // Organizations of type 4 go under the individuals header and the rest under
                    // the organizations header; for types [1, 4, 2] the rows are a header, two
                    // organization items, a header, then one individual item, plus whatever
                    // flatMapList inserts.
                    val individuals = vos.filter {
                        it.organization.type == 4
                    }
                    // Removing the individuals leaves each item in exactly one group.
                    val organizationVos = vos - individuals.toSet()
                    // A group with no members gets no header.
                    if (organizationVos.isNotEmpty()) {
                        add(UppercaseHeaderVO(
                            title = resources.getString(R.string.add_organization_organizations),
                            backgroundColor = R.color.colorGray
                        ))
                        addAll(UiUtils.flatMapList(organizationVos, EmptyTagThree.instance))
                    }
                    if (individuals.isNotEmpty()) {
                        add(UppercaseHeaderVO(
                            title = resources.getString(R.string.add_organization_individuals),
                            backgroundColor = R.color.colorGray
                        ))
                        addAll(UiUtils.flatMapList(individuals, EmptyTagThree.instance))
                    }
                }
                else -> {
                    addAll(UiUtils.flatMapList(
                        organizations.map(::OrganizationItem),
                        EmptyTagThree.instance
                    ))
                }
            }
            else -> add(NotFoundVO(query = query))
        }
    }

    /**
     * Runs when a search subscription starts: search is disabled and the list cleared until a
     * result or an error arrives.
     */
    private fun showInitialState() {
        viewState.setSearchEnabled(false)
        viewState.setProgressVisible(true)
        viewState.showItems(emptyList())
        viewState.showInitialHint()
    }

    private fun handleError(query: String, throwable: Throwable) {
        // An InternalServerException becomes the EmptyTagTwo row, whose click asks for a retry;
        // any other error becomes a NotFoundVO with a message, whose click opens support.
        val messageVo = when (throwable) {
            is InternalServerException -> EmptyTagTwo.instance
            else -> NotFoundVO(
                message = resources.getString(R.string.add_organization_not_found_error_message),
                query = query
            )
        }
        viewState.setSearchEnabled(true)
        viewState.setProgressVisible(false)
        viewState.showItems(listOf(messageVo))
    }

    private fun handleOrganizations(
        query: String,
        organizations: List<Organization>
    ) {
        viewState.setSearchEnabled(true)
        viewState.setProgressVisible(false)
        viewState.showItems(mapOrganizations(organizations, query))
    }

    fun searchOrganizations(query: String) {
        analyticsManager.trackScreen(R.string.analytics_screen_registration_organization_search)

        // Disposing the running search keeps a late result for an older query from overwriting the
        // newer one.
        searchDisposable?.dispose()
        searchDisposable = searchOrganizationsUseCase
            .loadOrganizations(query)
            .subscribeWith(object : io.reactivex.observers.DisposableSingleObserver<List<Organization>>() {
                // onStart runs on subscribe, before any result.
                override fun onStart() = showInitialState()

                override fun onSuccess(organizations: List<Organization>) {
                    handleOrganizations(query, organizations)
                }

                override fun onError(e: Throwable) = handleError(query, e)
            })
    }

    fun readArguments(arguments: Bundle) {
        // A missing key reads as 0 and becomes null.
        attachTransportId = arguments.getLong(ARGUMENT_ATTACH_TRANSPORT_ID).takeIf { it != 0L }
    }

    fun updateSearchEnabled(query: String) {
        // Search is available from three characters on
        viewState.setSearchEnabled(query.length >= 3)
    }

    /**
     * Clicks on any other row type are ignored.
     */
    fun onItemClick(item: Any, arguments: Bundle) {
        when (item) {
            is OrganizationItem -> addOrganization(arguments)
            is NotFoundVO -> openSupport()
            is EmptyTagTwo -> viewState.retrySearch()
        }
    }

    private fun addOrganization(arguments: Bundle) {
        analyticsManager.trackScreen(R.string.analytics_screen_registration_organization_add)

        val organization = UiUtils.returnOrThrow(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and up use the typed getParcelable; older versions use the untyped call
                // with a cast. The organization comes from the Bundle passed in, not from the
                // clicked item.
                arguments.getParcelable(ARGUMENT_ORGANIZATION, Organization::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable(ARGUMENT_ORGANIZATION) as? Organization
            }
        )
        val params = AttachStsUseCase.Params(
            type = organization.type,
            name = organization.name,
            inn = organization.inn,
            kpp = organization.kpp,
            address = organization.address,
            id = organization.id,
            transportId = attachTransportId
        )
        // On success the fines are refreshed and the screen shows success and closes; on error
        // only the failure is tracked and the screen stays open.
        addOrganizationUseCase.subscribeObjectCompletableBuilder(params) {
            setOnComplete {
                analyticsManager.trackScreen(R.string.analytics_screen_registration_organization_add_success)

                fineSyncModel.refresh(true)
                viewState.showAddSuccess()
                viewState.closeScreen()
            }
            setOnError {
                analyticsManager.trackScreen(R.string.analytics_screen_registration_organization_add_failure)
            }
        }
    }

    private fun openSupport() {
        analyticsManager.trackScreen(R.string.analytics_screen_registration_organization_supported_organization_support_open)
        supportPresenterConnector.onVkClicked()
    }

    fun onSearchQueryChanged(query: String) {
        // Shorter queries are ignored, the same three-character threshold as updateSearchEnabled.
        if (query.length >= 3) {
            searchOrganizations(query)
        }
    }

    override fun onFirstViewAttach() {
        analyticsManager.trackScreen(R.string.analytics_screen_registration_organization_label)

        viewState.showTitle()
        // Until the first search the list holds only the EmptyTagOne row.
        viewState.showItems(listOf(EmptyTagOne.instance))
    }

    override fun onDestroy() {
        // Stops any pending search so that its callbacks no longer reach the view after
        // destruction.
        searchDisposable?.dispose()
        super.onDestroy()
    }

    companion object {

        private const val ARGUMENT_ATTACH_TRANSPORT_ID = "argument_attach_transport_id"
        private const val ARGUMENT_ORGANIZATION = "organization"
    }
}
