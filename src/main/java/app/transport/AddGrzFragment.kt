/*
 * Runs a vehicle number entry form: a registration-number input with its own on-screen keyboard,
 * three vehicle-type buttons, an organization switch, a linked help label and a promo banner area.
 * It acts as a Moxy view, so the presenter drives setup by calling the overridden view methods,
 * and user actions on buttons, the switch, the toolbar and submit are sent back to that presenter.
 * Three presenters are created lazily by moxyPresenter, and the main one reads the fragment
 * arguments as soon as it is built. In onCreate the promo presenter is attached to the main
 * presenter, and its banners are shown through BannerBinder with clicks returned to it.
 */
package app.transport

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import promo.BannerBinder
import app.base4.BaseViewBindingFragment
import app.common.setLinkedText
import app.common.setTintRes
import app.config.HelpTexts
import app.config.SetupTextsView
import app.config.TextInfo
import app.navigation.ScreenId
import app.ui.binding.ActionFormBinding
import keyboard.KeyboardBinder
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.input.KeyboardLayout
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.configurablefeatures.ScreenConfigPresenter
import ru.syredex.android.registration.RegistrationActivity

class AddGrzFragment : BaseViewBindingFragment<ActionFormBinding>(), TransportView,
    SetupTextsView {

    companion object {
        private const val ARGUMENT_TYPE = "argument_type"
        private const val ARGUMENT_TRANSPORT_ID = "argument_transport_id"
        private const val ARGUMENT_VEHICLE_NUMBER = "argument_vehicle_number"
        private const val ARGUMENT_VEHICLE_REGION = "argument_vehicle_region"
        private const val ARGUMENT_ORGANIZATION_ID = "argument_organization_id"
        private const val ARGUMENT_IS_REGISTRATION_FLOW = "argument_is_registration_flow"

        /**
         * Builds the fragment and sets its arguments right after construction, so the main
         * presenter can read them when it is first created.
         */
        fun newInstance(
            type: RegistrationActivity.RegistrationType,
            transportId: Long? = null,
            vehicleNumber: String? = null,
            vehicleRegion: String? = null,
            organizationId: Long? = null,
            isRegistrationFlow: Boolean = false
        ): AddGrzFragment {
            return AddGrzFragment().apply {
                arguments = createArguments(
                    type,
                    transportId,
                    vehicleNumber,
                    vehicleRegion,
                    organizationId,
                    isRegistrationFlow
                )
            }
        }

        /**
         * The type is stored as its value rather than the enum itself, and null optional values
         * are still written under their keys.
         */
        fun createArguments(
            type: RegistrationActivity.RegistrationType,
            transportId: Long?,
            vehicleNumber: String?,
            vehicleRegion: String?,
            organizationId: Long?,
            isRegistrationFlow: Boolean
        ): Bundle {
            return bundleOf(
                ARGUMENT_TYPE to type.value,
                ARGUMENT_TRANSPORT_ID to transportId,
                ARGUMENT_VEHICLE_NUMBER to vehicleNumber,
                ARGUMENT_VEHICLE_REGION to vehicleRegion,
                ARGUMENT_ORGANIZATION_ID to organizationId,
                ARGUMENT_IS_REGISTRATION_FLOW to isRegistrationFlow
            )
        }
    }

    /**
     * readArguments runs once, when moxyPresenter first builds the presenter, and gets whatever
     * bundle the fragment holds at that moment.
     */
    private val presenter by moxyPresenter {
        App.appComponent().addGrzPresenter().apply {
            readArguments(arguments)
        }
    }

    /**
     * Tied to a fixed screen id, and used here only to handle link clicks in the help label.
     */
    private val screenConfigPresenter by moxyPresenter { ScreenConfigPresenter.create(ScreenId.SCREEN_ID_FINES_REGISTRATION) }

    private val promoDataPresenter by moxyPresenter { App.appComponent().promoDataPresenter() }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ActionFormBinding.inflate(inflater, container, false)

    override fun initToolbar(title: String, isRegistrationFlow: Boolean) {
        with(binding.toolbar) {
            this.title = title
            isVisible = isRegistrationFlow
        }
    }

    /**
     * The char listener calls showWarningOnce on every update, then disables a key group when the
     * passed chars have none of that kind. For example, ['A', '7'] enables both groups, while
     * ['A', 'B'] disables numbers only.
     */
    override fun initKeyboard() = with(binding) {
        with(KeyboardBinder) { keyboard.bindKeyboard(activity) }
        keyboard.keyboard = KeyboardLayout(
            context,
            R.xml.keys_grz
        )
        input.setCharListener { charList ->
            presenter.showWarningOnce()
            keyboard.setLettersDisable(charList.filter { it.isLetter() }.isEmpty())
            keyboard.setNumbersDisable(charList.filter { it.isDigit() }.isEmpty())
        }
    }

    override fun initGrzField() {
        binding.input.focusEmptyPart()
    }

    override fun initTypeTransportViews() {
        binding.firstAction.setOnClickListener(this::onTypeAutoClick)
        binding.secondAction.setOnClickListener(this::onTypeSecondClick)
        binding.thirdAction.setOnClickListener(this::onTypeThirdClick)
    }

    /**
     * Highlights the first button, and masks[0] becomes the hint, so masks must not be empty or
     * indexing throws.
     */
    override fun setDefaultTransportType(masks: List<String>) = with(binding) {
        firstAction.setBackgroundResource(R.drawable.white_blue_capsula)
        firstAction.setTintRes(R.color.blue)
        input.numberMasks = masks
        input.setHint(masks[0])
    }

    override fun setGrz(grz: String?) {
        binding.input.setGrz(grz)
    }

    override fun updateSwitchTextColor(color: Int) {
        binding.switchToggle.setTextColor(color)
    }

    /**
     * Clears all three backgrounds first so only one button stays highlighted. Any id that matches
     * neither the first nor the second button selects the third. As in the default case, masks[0]
     * is used as the hint.
     */
    override fun setTypeTransportView(typeId: Int, masks: List<String>) = with(binding) {
        firstAction.setBackgroundColor(Color.TRANSPARENT)
        secondAction.setBackgroundColor(Color.TRANSPARENT)
        thirdAction.setBackgroundColor(Color.TRANSPARENT)

        val selectedView = when (typeId) {
            firstAction.id -> firstAction
            secondAction.id -> secondAction
            else -> thirdAction
        }

        selectedView.setBackgroundResource(R.drawable.white_blue_capsula)
        selectedView.setTintRes(R.color.blue)

        input.numberMasks = masks
        input.setHint(masks[0])
    }

    override fun initOrganizationSwitch(isVisible: Boolean) {
        binding.switchToggle.isVisible = isVisible
    }

    override fun close() {
        requireActivity().finish()
    }

    /**
     * The lookup yields null when the map lacks the key, and that null is passed on to
     * setLinkedText as is.
     */
    override fun setupTexts(map: Map<String, TextInfo>) {
        val textInfo = map[HelpTexts.finesRegistrationTexts.descriptionForNext]
        binding.secondLabel.setLinkedText(textInfo, false) { screenConfigPresenter.onLinkClicked(it) }
    }

    override fun setVisibilityOfferLink(isVisible: Boolean) {
        binding.secondLabel.isVisible = isVisible
    }

    /**
     * Old banners are removed on every call so repeated updates do not stack, and an empty list
     * hides the container.
     */
    override fun showBanners(banners: List<Any>) {
        binding.container.removeAllViews()
        if (banners.isEmpty()) {
            binding.container.isVisible = false
        } else {
            binding.container.isVisible = true
            BannerBinder.bind(binding.container, banners) { banner, bundle ->
                promoDataPresenter.onWidgetClick(banner, bundle)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // attach is reached through the PromoDataPresenter scope, which links the promo presenter
        // to the main presenter.
        with(PromoDataPresenter) { promoDataPresenter.attach(presenter) }
    }

    /**
     * Refocuses the input each time the screen returns to the foreground, not only at setup
     * through initGrzField.
     */
    override fun onResume() {
        super.onResume()
        binding.input.focusEmptyPart()
    }

    override fun onViewReady() {
        binding.run {
            toolbar.setNavigationOnClickListener(this@AddGrzFragment::onBackClick)
            switchToggle.setOnCheckedChangeListener(this@AddGrzFragment::onOrganizationSwitchChanged)
            // The binding is captured here and passed explicitly, because onSubmitClick takes it
            // as a parameter.
            button.setOnClickListener { this@AddGrzFragment.onSubmitClick(this, it) }
        }
    }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") v: View) {
        presenter.onCloseClick()
    }

    private fun onOrganizationSwitchChanged(@Suppress("UNUSED_PARAMETER") b: CompoundButton, isChecked: Boolean) {
        presenter.onSpecialPlateChanged(isChecked)
    }

    /**
     * Sends the full number and whether the input reports it complete. The presenter decides what
     * follows, such as showing the error animation or closing.
     */
    private fun onSubmitClick(
        binding: ActionFormBinding,
        @Suppress("UNUSED_PARAMETER") v: View
    ) = with(binding) {
        presenter.onNumberChanged(input.getFullNumber(), input.isComplete())
    }

    /**
     * All three type handlers send the clicked view's id, which setTypeTransportView later matches
     * against the button ids, along with the number typed so far.
     */
    private fun onTypeAutoClick(v: View) {
        presenter.onVehicleTypeSelected(v.id, binding.input.getFullNumber())
    }

    private fun onTypeSecondClick(v: View) {
        presenter.onVehicleTypeSelected(v.id, binding.input.getFullNumber())
    }

    private fun onTypeThirdClick(v: View) {
        presenter.onVehicleTypeSelected(v.id, binding.input.getFullNumber())
    }

    override fun showErrorAnimation() {
        binding.input.animateHintColor()
    }
}
