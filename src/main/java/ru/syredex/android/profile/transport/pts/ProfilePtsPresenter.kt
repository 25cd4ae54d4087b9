/*
 * Drives a screen for viewing, editing and adding a vehicle's PTS record. onFirstViewAttach reads
 * an id from arguments: with no id the screen is set up for adding; otherwise the record is
 * loaded, formatted, stored in currentPts and shown, and promo banners are requested. While the
 * user edits, updateSaveButton compares the form with currentPts to show or hide the accept
 * button. submitPts validates the form, then updates the record when currentPts is set or creates
 * one for the transport id; either way the result replaces currentPts and the screen exits.
 */
package ru.syredex.android.profile.transport.pts

import android.os.Bundle
import moxy.InjectViewState
import promo.PromoBanner
import promo.PromoBannersListener
import promo.PromoBannersProducer
import app.transport.pts.PtsByIdUseCase
import app.transport.pts.SavePtsUseCase
import app.transport.pts.TransportPtsUseCase
import profile.ui.ProfileView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.profile.entities.Pts
import app.ui.factory.pairOf
import app.common.DateUtils
import app.common.UiUtils

@InjectViewState
class ProfilePtsPresenter(private val getPtsUseCase: PtsByIdUseCase,
                          private val addPtsUseCase: TransportPtsUseCase,
                          private val updatePtsUseCase: SavePtsUseCase) : BasePresenter<ProfileView>(), PromoBannersListener {

    companion object {
        private const val BANNER_ID_PTS_DETAILS = 10124
        private const val PTS_NUMBER_MIN_TEXT_LEN = 10
        private const val ARGUMENT_ID = "argument_id"
        private const val ARGUMENT_TRANSPORT_ID = "argument_transport_id"

        /**
         * Brings a loaded record into display form, so that later comparisons in updateSaveButton
         * are made against the same form the user sees.
         */
        private fun Pts.formatPts(): Pts {
            return copy(
                number = UiUtils.normalizeVehicleNumber(number),
                issueDate = formatIssueDate(issueDate)
            )
        }

        private fun formatIssueDate(issueDate: String): String {
            // Swaps the pattern from yyyy-MM-dd to dd.MM.yyyy, reordering the parts to day, month
            // and year.
            return with(DateUtils) { issueDate.reformatDate("yyyy-MM-dd", "dd.MM.yyyy") }
        }

    }

    /**
     * Must be assigned before the view attaches; both onFirstViewAttach and the create path of
     * submitPts read it.
     */
    lateinit var arguments: Bundle
    override lateinit var promoBannersProducer: PromoBannersProducer

    private val bannerIds = listOf(BANNER_ID_PTS_DETAILS)
    /**
     * Null means the screen is adding a record; set once a record is loaded or saved.
     */
    private var currentPts: Pts? = null

    fun updateSaveButton(data: PtsData) {
        // In add mode there is nothing to compare with, so the button's visibility is left
        // unchanged.
        val pts = currentPts ?: return
        val needUpdate = (data.number != pts.number) || (data.issueDate != pts.issueDate) || (data.engineModel != pts.engineModel)
                || (data.engineNumber != pts.engineNumber) || (data.color != pts.color) || (data.engineVolume != pts.engineVolume)
                || (data.grossWeight != pts.grossWeight) || (data.unladenWeight != pts.unladenWeight)
        viewState.setVisibleAcceptButton(needUpdate)
    }

    override fun setBanners(bannersData: List<PromoBanner>) {
        val pageBanner = bannersData
            .firstOrNull { it.id == BANNER_ID_PTS_DETAILS }

        // When no banner carries the page id, an empty list is shown, so earlier banners are
        // cleared.
        val postId = pageBanner?.items ?: emptyList()
        viewState.showBanners(postId)
    }

    override fun bannerIds(): List<Int> = bannerIds

    /**
     * Returning false for each link type leaves handling to the caller.
     */
    override fun handleWebLink(link: String): Boolean = false

    override fun handleDeepLink(link: String): Boolean = false

    override fun handlePromoDialog(url: String): Boolean = false

    override fun handlePinCode(url: String): Boolean = false

    fun validateData(data: PtsData): Boolean {
        // A nine-character number is flagged; ten or more passes.
        val isInvalidNumber = data.number.length < PTS_NUMBER_MIN_TEXT_LEN
        val isInvalidIssueDate = DateUtils.isValidDate(data.issueDate) && data.issueDate.isNotEmpty()
        // A null value counts as valid; the bounds are inclusive, so 50000.0 passes and 50000.1 is
        // flagged.
        val isInvalidEngineVolume = data.engineVolume?.let { it !in 0.0..50000.0 } ?: false
        val isInvalidGrossWeight = data.grossWeight?.let { it !in 0.0..20000.0 } ?: false
        val isInvalidUnladenWeight = data.unladenWeight?.let { it !in 0.0..20000.0 } ?: false

        viewState.setError(
            isInvalidNumber, isInvalidIssueDate, isInvalidEngineVolume, isInvalidGrossWeight, isInvalidUnladenWeight
        )
        // True means at least one field failed, which is why submitPts stops on a true result.
        return isInvalidNumber || isInvalidIssueDate || isInvalidEngineVolume || isInvalidGrossWeight || isInvalidUnladenWeight
    }

    fun submitPts(data: PtsData) {
        if (validateData(data)) return // don't proceed if there are errors

        // The saved record's id is taken from the formatted copy loaded in onFirstViewAttach.
        currentPts?.let { oldPts ->
            updatePtsUseCase.subscribeObjectSingleBuilder(SavePtsUseCase.Params(oldPts.id, data)) {
                setOnSuccess { pts ->
                    currentPts = pts as Pts
                    viewState.showToast(R.string.profile_car_details_pts_save_result_success)
                    viewState.exit()
                }
            }
        } ?: run {
            // Falls back to -1 when the argument is absent, and the create call still runs with
            // that value.
            val transportId = arguments.getLong(ARGUMENT_TRANSPORT_ID, -1)
            addPtsUseCase.subscribeObjectSingleBuilder(TransportPtsUseCase.Params(transportId, data)) {
                setOnSuccess { pts ->
                    currentPts = pts as Pts
                    viewState.showToast(R.string.profile_car_details_pts_create_result_success)
                    viewState.exit()
                }
            }
        }
    }

    fun closeScreen() {
        viewState.exit()
    }

    override fun onFirstViewAttach() {
        // -1 marks the add case; any other value is fetched and shown for editing.
        val transportId = arguments.getLong(ARGUMENT_ID, -1)

        if (transportId == -1L) {
            viewState.setToolbarTitle(R.string.profile_car_details_pts_adding_title)
            viewState.setButtonText(R.string.profile_car_details_pts_add_action)
        } else {
            getPtsUseCase.subscribeObjectSingleBuilder(transportId) {
                setOnSuccess { pts ->
                    val formatedPts = (pts as Pts).formatPts()
                    currentPts = formatedPts

                    viewState.fillData(formatedPts)
                    viewState.setVisibleAcceptButton(false)

                    viewState.setToolbarTitle(R.string.profile_car_details_pts_details_title)
                    viewState.setButtonText(R.string.profile_car_details_pts_save_action)

                    // Banners are requested only on this path, after a record has loaded.
                    promoBannersProducer.loadPromoData()
                }
            }
        }
    }

    data class PtsData(val number: String,
                       val issueDate: String,
                       val engineModel: String,
                       val engineNumber: String,
                       val color: String,
                       val engineVolume: Double?,
                       val grossWeight: Double?,
                       val unladenWeight: Double?) {

        /**
         * The five text fields are always sent; each optional number is added only when it is not
         * null.
         */
        fun toParams(): MutableMap<String, Any> {
            val params = mutableMapOf<String, Any>(
                "ptsNumber".pairOf(UiUtils.removeWhitespace(number).orEmpty()),
                "issueDate".pairOf(issueDate),
                "engineModel".pairOf(engineModel),
                "engineNumber".pairOf(engineNumber),
                "color".pairOf(color)
            )
            engineVolume?.let { params["engineVolume"] = it }
            grossWeight?.let { params["grossWeight"] = it }
            unladenWeight?.let { params["unladenWeight"] = it }
            return params
        }
    }
}
