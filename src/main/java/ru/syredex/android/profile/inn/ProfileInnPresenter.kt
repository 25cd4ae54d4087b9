/*
 * Drives a screen that shows and edits one INN record, found by the id stored under argument_id in
 * arguments; arguments must be assigned before the view attaches. onFirstViewAttach loads the
 * record, fills the view, keeps it in inn and only then asks for promo banners, and
 * validateChanges and copyNumber rely on that stored copy. saveInn validates the input, builds an
 * Inn with the same id and sends it through lookupInn, while fetchInnById calls fetchInnDetails.
 * Each coroutine shows loading first and then ends in either showContent and exit or the error
 * path in showError.
 */
package ru.syredex.android.profile.inn

import analytics.AnalyticsTracker
import android.os.Bundle
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.presenterScope
import app.core.CrashlyticsLogger
import either.Either
import ui.text.toErrorBundle
import seltelio.SelteLioView
import seltelio.InnSyncService
import kotlinx.coroutines.launch
import promo.PromoBanner
import promo.PromoBannersListener
import promo.PromoBannersProducer
import ru.syredex.android.R
import ru.syredex.android.common.entities.Inn
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter

class ProfileInnPresenter(
    private val model: InnSyncService,
    private val analyticsManager: AnalyticsTracker,
    private val crashlyticsManager: CrashlyticsLogger,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider2
) : BaseCoroutinePresenter<SelteLioView>(coroutineDispatcherProvider), PromoBannersListener {

    // Promo banner placement shown on this screen
    private val bannerIds = listOf(10124)

    override lateinit var promoBannersProducer: PromoBannersProducer

    private lateinit var inn: Inn

    lateinit var arguments: Bundle

    /**
     * Logs the failure through the crash logger, then swaps the loader for content before showing
     * the error, so the screen is not left in the loading state.
     */
    private fun showError(error: Exception) {
        crashlyticsManager.sendErrorToFirebase(error, false)
        with(viewState) {
            showContent()
            showError(error.toErrorBundle())
        }
    }

    override fun handleWebLink(url: String) = false

    override fun setBanners(bannersData: List<PromoBanner>) {
        // Looks up the banner group by the literal 10124, the same value held in bannerIds. If
        // that group is missing, an empty list is shown.
        val banners = bannersData.find { it.id == 10124 }?.items ?: emptyList()
        viewState.showBanners(banners)
    }

    override fun handleDeepLink(link: String) = false

    override fun handlePromoDialog(url: String) = false

    override fun handlePinCode(link: String) = false

    override fun bannerIds() = bannerIds

    fun onDismiss() = viewState.exit()

    /**
     * Returns true when any field is wrong, and saveInn treats that as a reason to stop. A number
     * shorter than 12 characters is wrong, while a name part is wrong only at exactly one
     * character: "A" fails but an empty name passes. For example, number "12345" has length 5, so
     * numberError is true.
     */
    fun validateFields(data: InnData): Boolean {
        val numberError = data.number.length < 12
        val nameError = data.name.length == 1
        val surnameError = data.surname.length == 1
        val patronymicError = data.patronymic.length == 1
        viewState.setError(numberError, nameError, surnameError, patronymicError)
        return numberError || nameError || surnameError || patronymicError
    }

    fun clearInput() = viewState.showAboutDialog()

    fun copyNumber() {
        viewState.showDeleteDialog(inn.number)
    }

    fun fetchInnById() {
        presenterScope.launch {
            val gibddId = arguments.getLong("argument_id")
            viewState.showLoading()

            when (val result = model.fetchInnDetails(gibddId)) {
                is Either.Failure -> {
                    showError(error = result.failure)
                }
                is Either.Success -> {
                    with(viewState) {
                        showContent()
                        analyticsManager.trackScreen(R.string.gtm_screen_inn)
                        exit()
                    }
                }
            }
        }
    }

    fun saveInn(data: InnData) {
        if (validateFields(data)) return

        presenterScope.launch {
            val gibddId = arguments.getLong("argument_id")
            viewState.showLoading()

            val innObj = Inn(
                id = gibddId,
                number = data.number,
                name = data.name,
                surname = data.surname,
                patronymic = data.patronymic
            )

            when (val result = model.lookupInn(innObj)) {
                is Either.Failure -> {
                    showError(error = result.failure)
                }
                is Either.Success -> {
                    with(viewState) {
                        showContent()
                        exit()
                    }
                }
            }
        }
    }

    fun validateChanges(data: InnData) {
        // inn is set only after onFirstViewAttach loads successfully, so before that the save
        // button is left as it is.
        if (::inn.isInitialized) {
            val isNumberChanged = data.number != inn.number
            val isNameChanged = data.name != inn.name
            val isSurnameChanged = data.surname != inn.surname
            val isPatronymicChanged = data.patronymic != inn.patronymic

            // The save button shows if any of the four fields differs from the loaded record, and
            // hides again once all of them match.
            val changed = isNumberChanged || isNameChanged || isSurnameChanged || isPatronymicChanged
            viewState.setSaveButtonVisible(changed)
        }
    }

    override fun onFirstViewAttach() {
        val gibddId = arguments.getLong("argument_id")

        presenterScope.launch {
            viewState.showLoading()

            when (val result = model.findInnById(gibddId)) {
                is Either.Failure -> {
                    showError(error = result.failure)
                }
                is Either.Success -> {
                    val loaded = result.success
                    with(viewState) {
                        showContent()
                        fillData(loaded)
                    }
                    // The record is stored after the view is filled, so validateChanges measures
                    // edits against the values that were loaded.
                    inn = loaded
                    promoBannersProducer.loadPromoData()
                }
            }
        }
    }

    data class InnData(
        val number: String,
        val name: String,
        val surname: String,
        val patronymic: String
    )
}
