/*
 * Drives the screen for one Dl record: it loads the record, lets the user edit or delete it, and
 * shows promo banners and a duplicate-number hint. onFirstViewAttach reads the id from arguments
 * and loads the record. It keeps a display-format copy in dl, fills the view, then starts banner
 * loading and the duplicate check. deleteDl, saveDl and showDlNumber all read dl, so they need
 * that load to have succeeded first. Banner data comes back later through setBanners.
 */
package ru.syredex.android.profile.dl

import android.os.Bundle
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import app.fines2.NumberMatchChecker
import app.core.FeatureFlags
import kotlinx.coroutines.launch
import profileview.ProfileDlView
import promo.PromoBanner
import promo.PromoBannersListener
import promo.PromoBannersProducer
import ru.syredex.android.common.entities.Dl
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import app.dl.usecase.DlByIdUseCase
import usecase.DlDeleteUseCase
import app.dl.usecase.DlSaveUseCase
import app.common.DateUtils
import app.common.normalizeVehicleNumber
import app.common.removeWhitespace

class ProfileDlPresenter(
    private val getDlUseCase: DlByIdUseCase,
    private val editDlUseCase: DlSaveUseCase,
    private val deleteDlUseCase: DlDeleteUseCase,
    private val checkDuplicateByNumberUseCase: NumberMatchChecker,
    private val featureManager: FeatureFlags,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineWithRxPresenter<ProfileDlView>(coroutineDispatcherProvider), PromoBannersListener {

    /**
     * Must be set before onFirstViewAttach runs; its long under "argument_id" selects the record
     * to load.
     */
    lateinit var arguments: Bundle

    /**
     * Assigned only in the load success callback, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dl: Dl
    override lateinit var promoBannersProducer: PromoBannersProducer

    private val bannerIds = listOf(10124)

    override fun onFirstViewAttach() {
        getDlUseCase.subscribeObjectSingleBuilder(arguments.getLong("argument_id")) {
            setOnSuccess { result ->
                val loadedDl = result as Dl
                dl = loadedDl.convertDl()

                viewState.setToolbarMenu()
                viewState.fillData(dl)

                promoBannersProducer.loadPromoData()
                // The check uses the loaded number with only whitespace removed, not the
                // normalized number stored in dl.
                checkDuplicate(loadedDl.number.removeWhitespace())
            }
        }
    }

    override fun bannerIds(): List<Int> = bannerIds

    override fun setBanners(bannersData: List<PromoBanner>) {
        // Only the first entry whose id equals the single configured id is used; with no match the
        // view still gets an empty list.
        val banners = bannersData.firstOrNull { it.id == bannerIds[0] }?.items ?: emptyList()

        viewState.showBanners(banners)
    }

    /**
     * Each of these link handlers returns false for any input.
     */
    override fun handleWebLink(link: String) = false
    override fun handleDeepLink(url: String) = false
    override fun handlePromoDialog(url: String) = false
    override fun handlePinCode(link: String) = false

    fun deleteDl() {
        deleteDlUseCase.subscribeObjectCompletableBuilder(dl.id) {
            setOnComplete { viewState.exit() }
        }
    }

    fun saveDl(dlData: DlData) {
        // validateDlData returns true when something is invalid, so saving stops here after the
        // errors have been shown.
        if (validateDlData(dlData)) return

        // The stored id, number and isFinesLoaded come from the loaded copy, so the number passed
        // is the normalized one.
        val params = DlSaveUseCase.Params(dlData, dl.id, dl.number, dl.isFinesLoaded)
        editDlUseCase.subscribeObjectCompletableBuilder(params) {
            setOnComplete { viewState.exit() }
        }
    }

    fun showLoading() {
        viewState.hideTooltip()
    }

    fun hideDialog() {
        viewState.exit()
    }

    fun showDlNumber() {
        viewState.showDeleteDialog(dl.number)
    }

    fun onDlDataChanged(dlData: DlData) {
        // Edits can arrive before the load finishes; without this guard, reading dl would throw.
        if (!::dl.isInitialized) return

        val hasNumberChanged = dlData.number != dl.number
        val hasIssueDateChanged = dlData.issueDate != dl.issueDate
        val hasExperienceStartDateChanged = dlData.experienceStartDate != dl.experienceStartDate
        val hasNameChanged = dlData.name != dl.name
        val hasSurnameChanged = dlData.surname != dl.surname
        val hasPatronymicChanged = dlData.patronymic != dl.patronymic
        // The comparison is against the converted copy, so dates must match in display format. For
        // example, if only the surname differs, the accept button shows; reverting that edit hides
        // it again.
        val hasValueChanged = hasNumberChanged || hasIssueDateChanged || hasExperienceStartDateChanged ||
                hasNameChanged || hasSurnameChanged || hasPatronymicChanged

        viewState.setAcceptButtonVisible(hasValueChanged)
    }

    fun onCancelClick() {
        viewState.showAboutDialog()
    }

    fun validateDlData(dlData: DlData): Boolean {
        // For example, a 9-character number is flagged and a 10-character one passes this check.
        val isInvalidNumber = dlData.number.length < 10
        val isInvalidIssueDate = DateUtils.isValidDate(dlData.issueDate) && dlData.issueDate.isNotEmpty()
        val isInvalidExperienceStartDate =
            DateUtils.isValidDate(dlData.experienceStartDate) && dlData.experienceStartDate.isNotEmpty()

        viewState.setError(isInvalidNumber, isInvalidIssueDate, isInvalidExperienceStartDate)

        // True means at least one field failed; the view has already received all three flags.
        return isInvalidNumber || isInvalidIssueDate || isInvalidExperienceStartDate
    }

    // Converts the dates from the request format to the display format
    private fun Dl.convertDl(): Dl = copy(
        number = number.normalizeVehicleNumber(),
        issueDate = issueDate.convertDate(),
        experienceStartDate = experienceStartDate.convertDate()
    )

    private fun String.convertDate(): String =
        with(DateUtils) { reformatDate("yyyy-MM-dd", "dd.MM.yyyy") }

    private fun checkDuplicate(number: String) {
        // Runs in presenterScope, so the suspended feature check and the match query stop when
        // that scope ends.
        presenterScope.launch {
            // The duplicate check runs only while feature 290 is enabled
            if (featureManager.hasFeatureSuspend(290)) {
                val match = checkDuplicateByNumberUseCase.matches(
                    NumberMatchChecker.NumberQuery(number, NumberMatchChecker.NumberQuery.QueryTable.STS)
                )
                // A non-match leaves the view untouched; no tooltip is hidden here.
                if (match) viewState.showDuplicateTooltip()
            }
        }
    }

    /**
     * Raw field values from the edit form, used for change detection, validation and saving.
     */
    data class DlData(
        val number: String,
        val issueDate: String,
        val experienceStartDate: String,
        val name: String,
        val surname: String,
        val patronymic: String
    )
}
