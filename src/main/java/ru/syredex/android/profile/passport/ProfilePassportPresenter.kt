/*
 * Loads a stored passport, shows it for editing, and saves or deletes it. On first attach it reads
 * the id from the arguments bundle, loads the entity from the database, fills the view and only
 * then asks for promo banners. Submitted fields go to the validator, whose success callback runs
 * saveChanges; that syncs a new Passport only if something differs, and otherwise just exits.
 * Deletion calls the sync use case and, on success, tracks analytics and exits. setArguments must
 * run before the first attach.
 */
package ru.syredex.android.profile.passport

import android.os.Bundle
import analytics.AnalyticsTracker
import promo.PromoBanner
import promo.PromoBannersListener
import promo.PromoBannersProducer
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import either.Either
import ui.text.toErrorBundle
import app.form.FieldValidator
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import moxy.InjectViewState
import passport.PassportView
import ru.syredex.android.R
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.profile.entities.Passport
import app.tax.sync.PassportSyncer
import app.tax.sync.PassportTaxSync

@InjectViewState
class ProfilePassportPresenter(
	private val deletePassportUseCase: PassportTaxSync,
	private val editPassportUseCase: PassportSyncer,
	private val analyticsManager: AnalyticsTracker,
	private val database: Database,
	private val passportValidator: FieldValidator,
	private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineWithRxPresenter<PassportView>(coroutineDispatcherProvider), PromoBannersListener {

	override lateinit var promoBannersProducer: PromoBannersProducer

	/**
	 * Read in onFirstViewAttach, so it must be set through setArguments first or lateinit access
	 * throws.
	 */
	private lateinit var arguments: Bundle

	private val bannerIds = listOf(10124)

	/**
	 * Assigned only when the database returns an entity; saveChanges, showPassportNumber and
	 * deletePassport all read it and need that load to have succeeded.
	 */
	private lateinit var passport: Passport

	override fun onFirstViewAttach() {
		val passportId = arguments.getLong("argument_id")
		presenterScope.launch {
			viewState.showLoading()
			val passportEntity = database.passportDao().getPassportById(passportId)
			// A missing entity leaves the passport unset, with no showContent call and no banner
			// request.
			passportEntity?.let {
				val loadedPassport = Passport(it)
				viewState.showContent()
				viewState.fillData(loadedPassport)
				passport = loadedPassport
				// Banners are requested only after the passport has loaded.
				promoBannersProducer.loadPromoData()
			}
		}
	}

	override fun handleWebLink(url: String): Boolean = false

	override fun handleDeepLink(link: String): Boolean = false

	override fun handlePromoDialog(url: String): Boolean = false

	override fun handlePinCode(link: String): Boolean = false

	override fun bannerIds(): List<Int> = bannerIds

	override fun setBanners(bannersData: List<PromoBanner>) {
		val bannerId = 10124
		// Picks the banner whose id matches the one in bannerIds; if it is absent, the view gets
		// an empty list.
		val banner = bannersData.firstOrNull { it.id == bannerId }
		val bannerItems = banner?.items.orEmpty()
		viewState.showBanners(bannerItems)
	}

	fun refreshView() {
		viewState.hideKeyboard()
		viewState.checkPassportInputs()
	}

	/**
	 * Null values become empty strings for validation, while saveChanges receives the raw map.
	 */
	fun submitFields(fields: Map<Int, Any?>) = passportValidator.validate(
		fields = fields.mapValues { it.value as String? ?: "" },
		screenNameId = R.string.profile_passport_warning_message,
		onValidationResult = ::showPassportValidationResult,
		onSuccess = { saveChanges(fields) }
	)

	private fun showPassportValidationResult(fields: Map<Int, String>) {
		viewState.showPassportValidationResult(fields)
	}

	private fun saveChanges(fields: Map<Int, Any?>) {
		val surname = fields[R.id.sixth_input_layout] as String? ?: ""
		val name = fields[R.id.third_input_layout] as String? ?: ""
		val patronymic = fields[R.id.fifth_input_layout] as String? ?: ""
		val formattedDate = fields[R.id.birthDate] as String? ?: ""
		// Converting to millis lets the birthday be compared with the stored Long value.
		val birthday = parseDateToMillis(formattedDate)
		// The stored number goes through Passport.formatSeriesAndNumber before comparing, so input
		// in that formatted shape counts as unchanged.
		val number = fields[R.id.passportNumber] as String? ?: ""
		// Save only when at least one field differs from the stored passport
		if (surname != passport.surname ||
			name != passport.name ||
			patronymic != passport.patronymic ||
			birthday != passport.birthday ||
			number != Passport.formatSeriesAndNumber(passport.number)
		) {
			presenterScope.launch {
				viewState.showLoading()
				// Id, profileDocumentId and displayName are carried over from the loaded passport;
				// only the edited fields change.
				val newPassport = Passport(
					passport.id,
					passport.profileDocumentId,
					surname,
					name,
					patronymic,
					birthday,
					number,
					passport.displayName
				)
				// On failure the error is shown and the screen stays open; on success it exits.
				when (val result = editPassportUseCase.syncPassport(PassportSyncer.Params(newPassport))) {
					is Either.Failure -> viewState.showError(result.failure.toErrorBundle())
					is Either.Success -> {
						viewState.showContent()
						viewState.exit()
					}
				}
			}
		} else {
			// Nothing changed, so the screen exits without a sync call.
			viewState.exit()
		}
	}

	/**
	 * Passes the stored number as it is, without formatting.
	 */
	fun showPassportNumber() = viewState.showDeleteDialog(passport.number)

	/**
	 * The pattern dd.MM.yyyy in the default time zone turns 05.03.1990 into the millis of local
	 * midnight on 5 March 1990.
	 */
	private fun parseDateToMillis(formattedDate: String): Long =
		SimpleDateFormat("dd.MM.yyyy", Locale("RU")).parse(formattedDate)?.time ?: 0L

	fun deletePassport() {
		presenterScope.launch {
			// The analytics event and exit follow only a successful call; on failure the error is shown.
			when (val result = deletePassportUseCase.loadAndSyncPassport(PassportTaxSync.Params(passport.id))) {
				is Either.Failure -> viewState.showError(result.failure.toErrorBundle())
				is Either.Success -> {
					analyticsManager.trackScreen(R.string.screen_passport_delete)
					viewState.exit()
				}
			}
		}
	}

	fun setArguments(arguments: Bundle) {
		this.arguments = arguments
	}
}
