/*
 * Runs the form for adding or editing an Sts record together with its owner. On first attach the
 * presenter reads an id from arguments: -1 means a new record, otherwise it loads the record and
 * its owners, caches them in the sts and transportOwner fields and fills the view. Those cached
 * fields steer the rest of the flow. saveStsAndOwner updates when sts is set and adds otherwise,
 * and updateChangedState compares the form against them to toggle the accept button. arguments
 * must be assigned before onFirstViewAttach runs, and picker results come back through
 * onActivityResultHandled, keyed by request code.
 */
package ru.syredex.android.profile.transport.sts

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.presenterScope
import app.fines2.NumberMatchChecker
import app.core.FeatureFlags
import kotlinx.coroutines.launch
import moxy.InjectViewState
import promo.PromoBanner
import promo.PromoBannersListener
import promo.PromoBannersProducer
import ru.syredex.android.R
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.profile.entities.TransportOwner
import ru.syredex.android.profile.transport.sts.model.entities.CarBrand
import ru.syredex.android.profile.transport.sts.model.entities.CarModel
import app.profile.sts.StsFineSyncUseCase
import app.profile.sts.StsOwnersLoader
import app.profile.sts.LanneRexUseCase
import app.brivolor.StsFormView
import app.common.DateUtils
import app.common.isPositive
import app.common.normalizeVehicleNumber
import app.common.removeWhitespace
import app.common.returnOrThrow
import app.bonus.WidgetListRepository

@InjectViewState
class ProfileStsPresenter(
    private val context: Context,
    private val getStsAndOwnerUseCase: StsOwnersLoader,
    private val updateStsAndOwnerUseCase: StsFineSyncUseCase,
    private val addStsAndOwnerUseCase: LanneRexUseCase,
    private val widgetSyncModel: WidgetListRepository,
    private val analyticsManager: AnalyticsTracker,
    private val featureManager: FeatureFlags,
    private val checkDuplicateByNumberUseCase: NumberMatchChecker,
    coroutineDispatcherProvider: CoroutineDispatcherProvider2,
) : BaseCoroutineWithRxPresenter<StsFormView>(coroutineDispatcherProvider), PromoBannersListener {

    data class TransportOwnerData(
        val surname: String,
        val name: String,
        val patronymic: String,
        val address: String,
    ) {

        /**
         * Keys match the property names except address, which is sent as "registrationAddress".
         */
        fun toMap(): Map<String, String> =
            mapOf(
                "name" to name,
                "surname" to surname,
                "patronymic" to patronymic,
                "registrationAddress" to address
            )
    }

    data class StsData(
        val number: String,
        val issueDate: String,
        val markId: String,
        val modelId: String,
        val markModel: String,
        val enginePower: Double?,
        val vin: String,
        val bodyNumber: String
    ) {

        /**
         * Whitespace is stripped from the number only, so "12 34 567890" is sent as "1234567890";
         * markModel is never sent, only the ids.
         */
        fun toRequestMap(): Map<String, Any> {
            val map = mutableMapOf<String, Any>(
                "stsNumber" to number.removeWhitespace(),
                "issueDate" to issueDate,
                "markId" to markId,
                "modelId" to modelId,
                "vin" to vin,
                "bodyNumber" to bodyNumber
            )
            // The key is added only when power is non-null, so an empty power field is left out of
            // the request rather than sent as null.
            enginePower?.let { map["enginePower"] = it }
            return map
        }
    }

    /**
     * Must be set before onFirstViewAttach, since reading an unassigned lateinit property throws.
     */
    lateinit var arguments: Bundle

    /**
     * Stays null in add mode until a save succeeds; a non-null value makes saveStsAndOwner update
     * instead of add and lets updateChangedState compare.
     */
    private var sts: Sts? = null
    private var transportOwner: TransportOwner? = null

    override lateinit var promoBannersProducer: PromoBannersProducer
    private val bannerIdList = listOf(10124)

    override fun bannerIds() = bannerIdList

    override fun onFirstViewAttach() {
        // A missing id falls back to -1, which selects add mode.
        val id = arguments.getLong(ARGUMENT_ID, -1)
        val isAdding = id == -1L
        if (isAdding) {
            with(viewState) {
                setToolbarTitle(R.string.add_sts_title)
                setButtonText(R.string.add_sts_btn2)
            }
        } else {
            // The success block receives a pair: the loaded Sts and a list of owners.
            interact(getStsAndOwnerUseCase, id) {
                setOnSuccess {
                    // The reformatted copy is cached so that the number and date match what the
                    // form shows, and unchanged fields are not counted as edits.
                    val sts = reformatSts(it.first)
                    this@ProfileStsPresenter.sts = sts
                    // Only the first owner is kept; an empty list leaves the owner null.
                    this@ProfileStsPresenter.transportOwner = it.second.firstOrNull()

                    // The accept button stays hidden until updateChangedState finds a difference.
                    viewState.setVisibleAcceptButton(false)
                    viewState.setToolbarTitle(R.string.edit_sts_title)
                    viewState.setButtonText(R.string.update_sts_btn2)
                    viewState.fillData(sts, it.second.firstOrNull())
                    promoBannersProducer.loadPromoData()
                    // The raw loaded number is used, not the normalized one, with whitespace
                    // removed.
                    checkDuplicateByNumber(it.first.number.removeWhitespace())
                }
            }
        }
    }

    private fun checkDuplicateByNumber(number: String) {
        presenterScope.launch {
            // When the feature flag is off, no lookup is made at all.
            if (!featureManager.hasFeatureSuspend(EXAM_FEATURE)) return@launch

            // The query runs against QueryTable.DL; a match only shows a tooltip and never blocks
            // saving.
            val query = NumberMatchChecker.NumberQuery(number, NumberMatchChecker.NumberQuery.QueryTable.DL)
            val result = checkDuplicateByNumberUseCase.matches(query)
            if (result) {
                viewState.showDuplicateTooltip()
            }
        }
    }

    // Returns true when any of the checked fields is wrong
    fun validateStsData(data: StsData): Boolean {
        // Length counts spaces too; "12 34" (5 characters) is an error, and so is any number
        // containing "*".
        val stsNumberError = data.number.length < 10 || data.number.contains("*")
        val dateError = DateUtils.isValidDate(data.issueDate) && data.issueDate.isNotEmpty()
        // An empty VIN passes, lengths 1 to 16 are errors, and 17 or more pass.
        val vinError = data.vin.length in 1 until 17

        // All three flags are sent on every call, so fields that became valid get their errors
        // cleared.
        with(viewState) {
            setError(
                stsNumberError,
                dateError,
                vinError
            )
        }

        return stsNumberError || dateError || vinError
    }

    private fun reformatSts(sts: Sts) = sts.copy(
        number = sts.number.normalizeVehicleNumber(),
        issueDate = formatDate(sts.issueDate)
    )

    /**
     * Turns a stored date such as "2020-03-15" into "15.03.2020" for display.
     */
    private fun formatDate(date: String): String {
        return with(DateUtils) { date.reformatDate("yyyy-MM-dd", "dd.MM.yyyy") }
    }

    fun saveStsAndOwner(
        stsData: StsData,
        transportOwnerData: TransportOwnerData
    ) {
        // validateStsData has already shown the errors; a failing form sends no request.
        val isWrong = validateStsData(stsData)
        if (isWrong) return

        val sts = this.sts
        if (sts != null) {
            // The update sends the cached original Sts and its transportId; ownerId is null when
            // the record was loaded without an owner.
            interact(
                updateStsAndOwnerUseCase,
                StsFineSyncUseCase.Params(
                    transportId = sts.transportId,
                    sts = sts,
                    stsData = stsData,
                    ownerId = this.transportOwner?.id,
                    ownerData = transportOwnerData
                )
            ) {
                setOnSuccess {
                    viewState.showToast(context.getString(R.string.sts_update_success_toast))
                    this@ProfileStsPresenter.sts = it.first
                    this@ProfileStsPresenter.transportOwner = it.second
                    widgetSyncModel.updateWidgets()
                    viewState.exit()
                }
            }
        } else {
            // In add mode the transport id comes from arguments and falls back to -1 when absent.
            val transportId = arguments.getLong(ARGUMENT_TRANSPORT_ID, -1)
            interact(
                addStsAndOwnerUseCase,
                LanneRexUseCase.Params(transportId, stsData, transportOwnerData)
            ) {
                setOnSuccess {
                    // Analytics are sent only after a successful add, never after an update.
                    showRequiredFieldsHint(stsData, transportOwnerData)

                    viewState.showToast(context.getString(R.string.sts_add_success_toast))
                    this@ProfileStsPresenter.sts = it.first
                    this@ProfileStsPresenter.transportOwner = it.second
                    widgetSyncModel.updateWidgets()
                    viewState.exit()
                }
            }
        }
    }

    private fun showRequiredFieldsHint(
        stsData: StsData,
        transportOwnerData: TransportOwnerData
    ) {
        analyticsManager.emit(
            R.string.analytics_profile_sts_adding,
            mapOf(
                context.getString(R.string.analytics_profile_sts_adding_result) to true,
                context.getString(R.string.analytics_profile_sts_adding_vehicle) to stsData.let {
                    // True when any vehicle detail beyond the number and date was filled; engine
                    // power counts only when positive.
                    it.vin.isNotEmpty() || it.enginePower.isPositive() || it.bodyNumber.isNotEmpty() || it.markId.isNotEmpty()
                },
                context.getString(R.string.analytics_profile_sts_adding_owner) to transportOwnerData.let {
                    // True when any owner field is non-empty.
                    it.surname.isNotEmpty() || it.name.isNotEmpty() || it.patronymic.isNotEmpty() || it.address.isNotEmpty()
                }
            )
        )
    }

    fun showLoading() {
        viewState.openAddress()
    }

    fun hideLoading() {
        viewState.exit()
    }

    fun showErrorMessage() {
        viewState.openChooseModel()
    }

    fun showRetry() {
        viewState.clearModel()
    }

    fun showEmptyState() {
        viewState.hideTooltip()
    }

    override fun setBanners(bannersData: List<PromoBanner>) {
        // Only the banner whose id matches is used; when none matches, an empty list is shown.
        val banners = bannersData.find {
            it.id == 10124
        }?.items.orEmpty()
        viewState.showBanners(banners)
    }

    /**
     * The four link handlers all return false for every input.
     */
    override fun handleWebLink(url: String) = false

    override fun handleDeepLink(link: String) = false

    override fun handlePromoDialog(url: String) = false

    override fun handlePinCode(url: String) = false

    /**
     * The clear button for the model field is shown whenever its text is non-empty.
     */
    fun onTextChanged(text: String) {
        viewState.setModelClearVisible(text.isNotEmpty())
    }

    fun onActivityResultHandled(requestCode: Int, data: Intent?) {
        // Request codes other than the two listed are ignored.
        when (requestCode) {
            CHOOSE_CODE -> {
                // API 33 and up use the typed getParcelableExtra; older versions cast the untyped
                // result with as?, so a value of the wrong type becomes null.
                val brand = if (data != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getParcelableExtra("extra_brand", CarBrand::class.java)
                    } else {
                        data.getParcelableExtra<Parcelable>("extra_brand") as? CarBrand
                    }
                } else {
                    null
                }
                val safeBrand = brand.returnOrThrow()

                // The model extra is read the same way as the brand.
                val model = if (data != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getParcelableExtra("extra_model", CarModel::class.java)
                    } else {
                        data.getParcelableExtra<Parcelable>("extra_model") as? CarModel
                    }
                } else {
                    null
                }
                val safeModel = model.returnOrThrow()
                viewState.fillFieldModel(safeBrand, safeModel)
                // A model was just picked, so the field is non-empty and the clear button is
                // shown.
                viewState.setModelClearVisible(true)
            }
            ADDRESS_CODE -> {
                // A null intent or a missing extra fills the address with an empty string.
                val address = data?.getStringExtra("extra_address").orEmpty()
                viewState.fillAddress(address)
            }
        }
    }

    fun updateChangedState(
        stsData: StsData,
        transportOwnerData: TransportOwnerData
    ) {
        // Returns without any view change in add mode, since sts is still null.
        val sts = this.sts ?: return

        val stsNumberChanged = stsData.number != sts.number
        val dateChanged = stsData.issueDate != sts.issueDate
        // The form shows mark and model joined by one space, so mark "A" and model "B" must arrive
        // as "A B" to count as unchanged.
        val modelChanged = stsData.markModel != "${sts.mark} ${sts.model}"
        val enginePowerChanged = stsData.enginePower != sts.enginePower
        val vinChanged = stsData.vin != sts.vin
        val bodyNumberChanged = stsData.bodyNumber != sts.bodyNumber
        // With no owner, every owner field is compared with "", so typing anything counts as a
        // change.
        val nameChanged = transportOwnerData.name != (transportOwner?.name.orEmpty())
        val surnameChanged = transportOwnerData.surname != (transportOwner?.surname.orEmpty())
        val patronymicChanged = transportOwnerData.patronymic != (transportOwner?.patronymic.orEmpty())
        val addressChanged = transportOwnerData.address != (transportOwner?.address.orEmpty())

        val isChanged = stsNumberChanged ||
                dateChanged ||
                modelChanged ||
                enginePowerChanged ||
                vinChanged ||
                bodyNumberChanged ||
                nameChanged ||
                surnameChanged ||
                patronymicChanged ||
                addressChanged

        with(viewState) {
            setVisibleAcceptButton(isChanged)
            // Refreshes the clear button on each check, matching onTextChanged.
            setModelClearVisible(stsData.markModel.isNotEmpty())
        }
    }

    companion object {
        /**
         * Request codes that onActivityResultHandled matches against for the model and address
         * pickers.
         */
        private const val CHOOSE_CODE = 0
        private const val ADDRESS_CODE = 1

        /**
         * Bundle keys read from arguments; a missing value falls back to -1 for both.
         */
        private const val ARGUMENT_ID = "argument_id"
        private const val ARGUMENT_TRANSPORT_ID = "argument_transport_id"
        private const val EXAM_FEATURE = 290
    }
}
