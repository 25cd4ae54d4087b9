/*
 * Drives the dc screen. On first attach it either loads an existing dc by id or sets up add mode,
 * and it keeps the loaded or saved dc in currentDc. On submit it validates the input, then calls
 * the update or add use case. currentDc switches between the two modes, so updateDcState and
 * submitDc treat the screen as editing only after a load has succeeded. It also listens for promo
 * banners and forwards the items for its single banner id to the view.
 */
package ru.syredex.android.profile.transport.dc

import android.os.Bundle
import app.profile5.ProfileView
import moxy.InjectViewState
import promo.PromoBanner
import promo.PromoBannersListener
import promo.PromoBannersProducer
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.profile.entities.Dc
import app.dc.DcFetcher
import app.dc.DcLoader
import app.dc.DcQuery
import app.common.DateUtils

/**
 * Presenter of [ProfileDcFragment].
 *
 * @param getDcUseCase        use case that executes a task for getting dc.
 * @param updateDcUseCase        use case that executes a task for update dc.
 * @param addDcUseCase        use case that executes a task for add dc.
 */
@InjectViewState
class ProfileDcPresenter(
    private val getDcUseCase: DcQuery,
    private val updateDcUseCase: DcFetcher,
    private val addDcUseCase: DcLoader,
) : BasePresenter<ProfileView>(), PromoBannersListener {
    /**
     * These keys are shared with ProfileDcFragment.newInstance, which writes the ids that this
     * presenter reads.
     */
    companion object {
        const val ARGUMENT_ID = "argument_id"
        const val ARGUMENT_TRANSPORT_ID = "argument_transport_id"

        /** Id of the promo banner shown on this screen. */
        private const val PROMO_BANNER_ID = 10124
    }

    /** Fragment's arguments. */
    lateinit var arguments: Bundle

    /** Currently loaded or saved dc. */
    private var currentDc: Dc? = null

    /** Producer of loading banner data. */
    override lateinit var promoBannersProducer: PromoBannersProducer

    override fun bannerIds(): List<Int> = listOf(PROMO_BANNER_ID)

    override fun handleWebLink(url: String): Boolean {
        return false
    }

    /**
     * Only the banner whose id matches PROMO_BANNER_ID is shown. If it is absent, the view gets an
     * empty list and hides the banner area.
     */
    override fun setBanners(bannersData: List<PromoBanner>) {
        viewState.showBanners(
            bannersData.find { it.id == PROMO_BANNER_ID }?.items ?: emptyList()
        )
    }

    override fun handleDeepLink(link: String): Boolean {
        return false
    }

    override fun handlePromoDialog(url: String): Boolean {
        return false
    }

    override fun handlePinCode(link: String): Boolean {
        return false
    }

    /**
     * Does nothing until a dc is loaded or saved, so in add mode the accept button keeps its
     * current visibility. Example: a loaded number A1 and date 05.03.2021, where the user changes
     * only the date, makes equal false and shows the button.
     */
    fun updateDcState(data: DcData) {
        currentDc?.let {
            val number = data.number == it.number
            val issueDate = data.issueDate == it.issueDate
            val equal = number && issueDate
            viewState.setAcceptButtonVisible(!equal)
        }
    }

    private fun validateInput(data: DcData): Boolean {
        // The number passes only with exactly 15 or 21 characters, so a 10-character number sets
        // numberError.
        val numberError = (data.number.length != 21 && data.number.length != 15)
        val issueDateError = DateUtils.isValidDate(data.issueDate)
        viewState.setError(numberError, issueDateError)
        // True means at least one check failed, and both field error states are already set on the
        // view.
        return numberError || issueDateError
    }

    /**
     * Validates the entered data, then updates the loaded dc or adds a new one to the transport.
     */
    fun submitDc(data: DcData) {
        if (validateInput(data)) return

        // A non-null currentDc means the screen is editing, so the update use case runs. Otherwise
        // the dc is added to the transport given in the arguments.
        currentDc?.let {
            updateDcUseCase.subscribeObjectSingleBuilder(
                DcFetcher.Params(
                    transportId = it.id,
                    number = data.number,
                    issueDate = data.issueDate
                )
            ) {
                setOnSuccess {
                    currentDc = it as Dc
                    viewState.showToast(R.string.dc_update_toast)
                    viewState.exit()
                }
            }
        } ?: run {
            // Falls back to -1 when the transport id is missing from the arguments.
            val transportId = arguments.getLong(ARGUMENT_TRANSPORT_ID, -1L)
            addDcUseCase.subscribeObjectSingleBuilder(
                DcLoader.Params(
                    transportId = transportId,
                    number = data.number,
                    issueDate = data.issueDate
                )
            ) {
                setOnSuccess {
                    currentDc = it as Dc
                    viewState.showToast(R.string.dc_save_toast)
                    viewState.exit()
                }
            }
        }
    }

    /**
     * Go back.
     */
    fun onBackClick() {
        viewState.exit()
    }

    override fun onFirstViewAttach() {
        // A missing or null id reads as -1, which selects add mode.
        val id = arguments.getLong(ARGUMENT_ID, -1L)

        // If id exists.

        if (id != -1L) {
            // Show data.

            getDcUseCase.subscribeObjectSingleBuilder(id) {
                setOnSuccess {
                    // The date is reformatted before it is stored, so it matches the masked field
                    // text in later comparisons.
                    val formatDc = formatIssueDate(it as Dc)
                    currentDc = formatDc
                    viewState.fillData(formatDc)
                    // The button stays hidden until updateDcState finds a field that differs from
                    // the loaded values.
                    viewState.setAcceptButtonVisible(false)
                    viewState.setToolbarTitle(R.string.dc)
                    viewState.setButtonText(R.string.dc_update_button_text)
                    // Promo data is requested only after an existing dc loads; add mode does not
                    // request it here.
                    promoBannersProducer.loadPromoData()
                }
            }
        }
        // If it doesn't exist.
        else {
            // Show default data.
            viewState.setToolbarTitle(R.string.dc_add_title)
            viewState.setButtonText(R.string.dc_add_button_text)
        }
    }

    private fun formatIssueDate(dc : Dc) : Dc {
        return dc.copy(issueDate = formatDate(dc.issueDate))
    }

    private fun formatDate(date : String) : String {
        // Converts from the first pattern to the second, so 2021-03-05 becomes 05.03.2021.
        return with(DateUtils) { date.reformatDate("yyyy-MM-dd", "dd.MM.yyyy") }
    }

    data class DcData(
        val number: String,
        val issueDate: String,
    )
}
