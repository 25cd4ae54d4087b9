/*
 * Runs the plate-entry step of either the registration flow or the add flow. readArguments should
 * run before the view first attaches, because the attach setup reads flowType, registrationFlow
 * and the passed number and region; if it is skipped, the ADD defaults apply. Switching vehicle
 * type keeps a draft plate for each type in a map. A finished number is logged to analytics with
 * the special-plate flag and then passed to the navigator. Promo banners come back through
 * setBanners and are filtered by a placement id chosen from the flow type.
 */
package ru.syredex.android.registration.inner.car.grz

import analytics.AnalyticsTracker
import android.content.res.Resources
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import app.core.FeatureFlags
import app.format.AmountFormatter
import navigation.Navigator
import app.fines3.PlateParser
import promo.PromoBanner
import promo.PromoBannersListener
import promo.PromoBannersProducer
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.registration.RegistrationActivity
import app.transport.PlateFormats
import app.transport.TransportView

class AddGrzPresenter(
    private val resources: Resources,
    private val featureManager: FeatureFlags,
    private val analyticsManager: AnalyticsTracker,
    private val stringProvider: AmountFormatter,
    private val navigator: Navigator
) : BasePresenter<TransportView>(), PromoBannersListener {

    // Promo banner placements requested for this screen
    private val bannerIds = listOf(10508, 10128, 10125)

    /**
     * This must be assigned before onFirstViewAttach. Otherwise loadPromoData throws because the
     * property is not initialized.
     */
    override lateinit var promoBannersProducer: PromoBannersProducer
    /**
     * Holds the items of the one banner group that matches this flow. It is replaced on each
     * setBanners call.
     */
    private var banners: List<Any> = listOf()

    /**
     * Stays ADD until readArguments sets it from the bundle.
     */
    private var flowType: RegistrationActivity.RegistrationType = RegistrationActivity.RegistrationType.ADD

    /**
     * Changed by the switch and sent with every submitted number in the analytics event.
     */
    private var isSpecialPlate: Boolean = false
    private var vehicleNumber: String? = null
    private var vehicleRegion: String? = null
    private var registrationFlow: Boolean = false
    private var transportId: Long? = null
    private var organizationId: Long? = null
    /**
     * Makes the warning screen tracked at most once for each presenter instance.
     */
    private var warningShownForTransportAdd = false
    /**
     * Id of the selected vehicle-type item, also used as the key into grzByVehicleType.
     */
    private var vehicleTypeId = R.id.item_car
    /**
     * Read once at first attach, so a later change to the flag is not picked up.
     */
    private var featureEnabled = false
    /**
     * Keeps a draft plate for each vehicle-type id. An id that was never visited gives null.
     */
    private val grzByVehicleType: MutableMap<Int, String?> = mutableMapOf()

    /**
     * Joins number and region with a space: "A123BC" and "77" give "A123BC 77". If either one is
     * missing, the result is null.
     */
    private val builderGrzNumber: String?
        get() {
            val number = vehicleNumber
            val region = vehicleRegion
            return if (number != null && region != null)
                number + " " + region
            else
                null
        }

    /**
     * featureEnabled is set first because updateCloseButton reads it.
     */
    override fun onFirstViewAttach() {
        featureEnabled = featureManager.hasFeature(212)
        showTitle()
        showHeader()
        showSubtitle()
        updateNextButton()
        updateCloseButton()
        viewState.initKeyboard()
        viewState.initTypeTransportViews()
        viewState.setDefaultTransportType(PlateFormats.INSTANCE.numberFormats)
        restoreGrz()
        // The loaded banners come back asynchronously through setBanners.
        promoBannersProducer.loadPromoData()
    }

    override fun handleWebLink(url: String) = false

    /**
     * Any flow type other than REGISTRATION or ADD returns without touching the view.
     */
    override fun setBanners(bannersData: List<PromoBanner>) {
        val type = when (flowType) {
            RegistrationActivity.RegistrationType.REGISTRATION -> 10128
            RegistrationActivity.RegistrationType.ADD -> 10125
            else -> return
        }
        updateBanners(bannersData, type)
    }

    override fun handleDeepLink(link: String) = false

    override fun handlePromoDialog(url: String) = false

    override fun handlePinCode(link: String) = false

    override fun bannerIds(): List<Int> = bannerIds

    /**
     * Incomplete input only plays the error animation. A finished number is submitted.
     */
    fun onNumberChanged(number: String, finished: Boolean) {
        if (!finished) {
            viewState.showErrorAnimation()
        } else {
            submitGrz(number)
        }
    }

    fun onSpecialPlateChanged(enabled: Boolean) {
        isSpecialPlate = enabled
        // White is used while the special-plate switch is on, otherwise color_third.
        val color = ResourcesCompat.getColor(resources, if (isSpecialPlate) R.color.white else R.color.color_third, null)
        viewState.updateSwitchTextColor(color)
    }

    fun showWarningOnce() {
        if (!warningShownForTransportAdd) {
            warningShownForTransportAdd = true
            analyticsManager.trackScreen(R.string.analytics_title_add_sts_car_not_entered_warning)
        }
    }

    /**
     * Saves the current text under the old type, then shows the new type's draft. Car text
     * survives a trip to moto and back, while moto shows null on its first visit. Unknown ids
     * throw.
     */
    fun onVehicleTypeSelected(newId: Int, number: String) {
        val type = when (newId) {
            R.id.item_car -> PlateFormats.INSTANCE.numberFormats
            R.id.item_moto -> PlateFormats.INSTANCE.secondFormat
            R.id.item_trailer -> PlateFormats.INSTANCE.shortFormats
            else -> throw UnsupportedOperationException()
        }
        // This must happen before vehicleTypeId changes, because the old id is the key.
        grzByVehicleType[vehicleTypeId] = number
        viewState.setTypeTransportView(newId, type)
        viewState.setGrz(grzByVehicleType[newId])
        vehicleTypeId = newId
    }

    fun onCloseClick() {
        viewState.close()
    }

    /**
     * Logs analytics before navigating. organizationId becomes groupId, and the slide animation is
     * used only in the registration flow.
     */
    private fun submitGrz(number: String) {
        viewState.setGrz(number)
        when (flowType) {
            RegistrationActivity.RegistrationType.REGISTRATION -> showMessage(R.string.analytics_other_sts_entered_tariff_changed_success)
            RegistrationActivity.RegistrationType.ADD -> showMessage(R.string.analytics_other_sts_added)
        }
        val router = navigator.registration()
        router.openAddStsScreen(
            flowType,
            number,
            groupId = organizationId,
            needSlideAnimation = registrationFlow
        )
    }

    /**
     * Bundle.getLong returns 0 for a missing key, so 0 is read as "no id". A null bundle leaves
     * both ids null.
     */
    fun readArguments(arguments: Bundle?) {
        flowType = RegistrationActivity.RegistrationType.fromValue(arguments?.getString("argument_type"))
        vehicleNumber = arguments?.getString("argument_vehicle_number")
        vehicleRegion = arguments?.getString("argument_vehicle_region")
        transportId = arguments?.getLong("argument_transport_id")
        if (transportId == 0L) {
            transportId = null
        }
        organizationId = arguments?.getLong("argument_organization_id")
        if (organizationId == 0L)
            organizationId = null

        registrationFlow = arguments?.getBoolean("argument_is_registration_flow") ?: false
    }

    /**
     * If the joined plate cannot be parsed into a type, nothing is restored. A parsed plate
     * selects its type, fills the field and seeds the draft map.
     */
    private fun restoreGrz() {
        val grz = builderGrzNumber
        grz?.let {
            val stsGrz = PlateParser(grz).plateType
            stsGrz?.let {
                val type = when (it) {
                    PlateParser.PlateType.AUTO -> R.id.item_car to PlateFormats.INSTANCE.numberFormats
                    PlateParser.PlateType.MOTO -> R.id.item_moto to PlateFormats.INSTANCE.secondFormat
                    PlateParser.PlateType.TRAILER -> R.id.item_trailer to PlateFormats.INSTANCE.shortFormats
                }
                vehicleTypeId = type.first
                viewState.setTypeTransportView(vehicleTypeId, type.second)
                viewState.setGrz(grz)
                grzByVehicleType[vehicleTypeId] = grz
            }
        }
    }

    /**
     * Sends an event with id resId and one entry, where the key is the pattern string and the
     * value is the special-plate flag.
     */
    private fun showMessage(resId: Int) {
        val message = stringProvider.getString(R.string.analytics_pattern_sts_is_special)
        analyticsManager.emit(resId, mapOf(message to isSpecialPlate))
    }

    private fun showTitle() {
        val res = when (flowType) {
            RegistrationActivity.RegistrationType.REGISTRATION -> R.string.analytics_title_add_sts_sts_number_registration
            RegistrationActivity.RegistrationType.ADD -> R.string.analytics_title_add_sts_sts_number_from_menu
        }
        analyticsManager.trackScreen(res)
    }

    private fun updateBanners(banners: List<PromoBanner>, type: Int) {
        // If no group has the placement id, an empty list is shown.
        this.banners = banners.find { it.id == type }?.items ?: emptyList()
        viewState.showBanners(this.banners)
    }

    private fun showHeader() {
        viewState.initGrzField()
    }

    private fun updateNextButton() {
        // The offer link is shown for the REGISTRATION type, or for ADD when it runs inside the
        // registration flow.
        viewState.setVisibilityOfferLink(flowType == RegistrationActivity.RegistrationType.REGISTRATION || registrationFlow)
    }

    private fun updateCloseButton() {
        // REGISTRATION passes true unless the feature is on. ADD passes true only inside the
        // registration flow with the feature off.
        val pressed = when (flowType) {
            RegistrationActivity.RegistrationType.REGISTRATION -> !featureEnabled
            RegistrationActivity.RegistrationType.ADD -> registrationFlow && !featureEnabled
        }
        viewState.initOrganizationSwitch(pressed)
    }

    private fun showSubtitle() {
        // The subtitle depends on registrationFlow. The second argument to initToolbar is true
        // only for ADD.
        val subtitle = stringProvider.getString(
                if (registrationFlow) R.string.toolbar_subtitle_to_third_sts_step_from_registration else
                    R.string.toolbar_subtitle_to_third_sts_step_from_menu)
        viewState.initToolbar(subtitle, flowType == RegistrationActivity.RegistrationType.ADD)
    }
}
