/*
 * Shows a form for an Sts record (number, issue date, model, engine power, VIN, body number) and
 * its owner's name and address, and hands the input to a Moxy presenter that drives the screen
 * through the StsFormView methods. Each text change in a bound field rebuilds StsData and
 * TransportOwnerData from the views and sends them to updateChangedState. Losing focus sends
 * StsData to validateStsData, and the accept button sends both to saveStsAndOwner. The number
 * field uses an in-app keyboard instead of the system one. The chosen model's ids live in the
 * model field's tag as "brandId/modelId", which fillFieldModel sets and clearModel clears.
 */
package ru.syredex.android.profile.transport.sts

import address.ui.AddressFragment
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import banner.addBanners
import app.base4.BaseViewBindingFragment
import com.daasuu.bl.ArrowPosition
import car.model.choose.ChooseModelFragment
import com.daasuu.bl.BubbleLayout
import com.google.android.material.textfield.TextInputLayout
import app.ui.binding.ProfileStsBinding
import app.base2.LoadingDialog
import app.common.TextChangeWatcher
import app.common.addTextChangedListener
import app.commission2.applyMask
import app.common.applyMaskToEditText
import app.common.disableSuggestions
import app.common.formatEnginePower
import app.common.getEditTextString
import app.common.getErrorMessage
import extensions.getFontCompat
import app.common.hideKeyboard
import app.common.positionBubble
import app.common.setErrorState
import app.common.setTextSafely
import app.common.toast
import app.brivolor.StsFormView
import keyboard.KeyboardBinder
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.common.input.KeyboardLayout
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.profile.entities.TransportOwner
import ru.syredex.android.profile.transport.sts.model.entities.CarBrand
import ru.syredex.android.profile.transport.sts.model.entities.CarModel
import app.shapes.RoundRectShape
import app.menu2.SpotlightTarget
import app.menu2.TooltipOverlay

class StsFragment : BaseViewBindingFragment<ProfileStsBinding>(), StsFormView {

    companion object {
        // Input mask for the certificate number and the pattern a complete number must match
        private val stsNumberFormat = "00 \u0425\u0425 000000" to "^\\d{2} [\\d\u0410-\u042f]{2} [\\d*]{6}$".toRegex()

        /**
         * The id may be null and is stored in the bundle as given; the presenter receives these
         * arguments when it is created.
         */
        fun newInstance(
            transportId: Long,
            id: Long?
        ): StsFragment {
            return StsFragment().apply {
                arguments = bundleOf(
                    "argument_id" to id,
                    "argument_transport_id" to transportId
                )
            }
        }
    }

    /**
     * The presenter gets this fragment's arguments, or Bundle.EMPTY when none were set, before
     * Moxy hands it out.
     */
    private val presenter by moxyPresenter {
        val stsPresenter = App.appComponent().profileStsPresenter()
        stsPresenter.arguments = arguments ?: Bundle.EMPTY
        stsPresenter
    }
    private val promoDataPresenter by moxyPresenter(factory = PromoDataPresenterFactory)

    /**
     * Assigned only in showDuplicateTooltip, so hideTooltip does nothing until a tooltip has been
     * shown.
     */
    private var tooltip: TooltipOverlay? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileStsBinding {
        return ProfileStsBinding.inflate(inflater, container, false)
    }

    override fun onBindViews(view: View) = binding.run {
        toolbar.setNavigationOnClickListener { presenter.hideLoading() }

        // Binds the in-app keyboard view to the host activity, so the keyboard can type into the
        // focused field.
        with(KeyboardBinder) { keyboard.bindKeyboard(activity) }

        tilNumber.editText?.disableSuggestions()
        // The number field is not passed to bindFieldListeners because that would replace the
        // number-specific focus listener set below with onFieldFocusChanged.
        tilNumber.addTextChangedListener { _, _, _, _ ->
            presenter.updateChangedState(collectStsInput(), collectOwnerInput())
        }
        tilNumber.editText?.apply {
            // Uppercases typed letters before the mask is applied.
            filters = arrayOf(InputFilter.AllCaps())
            applyMask(stsNumberFormat)
            setOnFocusChangeListener(this@StsFragment::onNumberFocusChanged)
            setOnTouchListener(this@StsFragment::onNumberTouch)
            // Sets the starting letters state from the current text, because the watcher only
            // reacts to later edits; empty text has length 0, so letters start off.
            keyboard.setLettersDisable(text.length !in 2..4)
            addTextChangedListener(TextChangeWatcher(this, LettersDisableWatcher(binding)))
        }

        tilIssueDate.editText?.disableSuggestions()

        tilIssueDate.applyMaskToEditText("[00].[00].[0000]")
        bindFieldListeners(tilIssueDate)

        tilModel.editText?.disableSuggestions()
        tilModel.editText?.setOnClickListener(this@StsFragment::onModelClick)
        // The model field gets two text listeners: this one sends the joined full text to
        // onTextChanged, and bindFieldListeners adds the changed-state one.
        tilModel.addTextChangedListener { before, _, newText, after -> presenter.onTextChanged(before + newText + after) }
        bindFieldListeners(tilModel)

        tilEnginePower.editText?.disableSuggestions()
        bindFieldListeners(tilEnginePower)

        tilVin.editText?.disableSuggestions()
        bindFieldListeners(tilVin)

        tilBodyNumber.editText?.disableSuggestions()
        bindFieldListeners(tilBodyNumber)

        tilSurname.editText?.disableSuggestions()
        bindFieldListeners(tilSurname)

        tilName.editText?.disableSuggestions()
        bindFieldListeners(tilName)

        tilPatronymic.editText?.disableSuggestions()
        bindFieldListeners(tilPatronymic)

        tilAddress.setTypeface(view.context.getFontCompat(R.font.museo_regular))
        tilAddress.editText?.setOnClickListener(this@StsFragment::onAddressClick)
        bindFieldListeners(tilAddress)

        ivClearModel.setOnClickListener(this@StsFragment::onClearModelClick)

        btnAccept.setOnClickListener(this@StsFragment::onAcceptClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Links the promo presenter to the screen presenter through an attach extension from
        // PromoDataPresenter's companion, which with brings into scope.
        super.onCreate(savedInstanceState)
        with(PromoDataPresenter) { promoDataPresenter.attach(presenter) }
    }

    /**
     * With the tag cleared, collectStsInput falls back to "/", so markId and modelId are sent as
     * empty strings.
     */
    override fun clearModel() =
        binding.tilModel.run {
            setTextSafely("")
            tag = null
        }

    /**
     * Results from the model picker (request code 0) and the address screen (request code 1)
     * arrive here, because both are opened with this fragment as their target.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter.onActivityResultHandled(requestCode, data)
    }

    override fun setVisibleAcceptButton(visible: Boolean) {
        binding.btnAccept.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setModelClearVisible(visible: Boolean) {
        binding.ivClearModel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showToast(text: String) {
        context?.toast(text)
    }

    /**
     * Only the number, issue date and VIN fields can show an error state.
     */
    override fun setError(numberError: Boolean, issueDateError: Boolean, vinError: Boolean) = binding.run {
        tilNumber.setErrorState(numberError)
        tilIssueDate.setErrorState(issueDateError)
        tilVin.setErrorState(vinError)
    }

    override fun exit() {
        activity?.finish()
    }

    override fun hideTooltip() {
        tooltip?.hide()
    }

    /**
     * Replaces this screen in base_container and adds the change to the back stack, so back
     * returns here with the result sent to onActivityResult.
     */
    override fun openChooseModel() {
        fragmentManager
            ?.beginTransaction()
            ?.replace(R.id.base_container, ChooseModelFragment().apply {
                setTargetFragment(this@StsFragment, 0)
            })
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * The model text is filled only when both mark and model are non-empty, and the tag is not set
     * here. Owner fields keep their current text when owner is null.
     */
    override fun fillData(sts: Sts, owner: TransportOwner?) {
        binding.run {
            tilNumber.setTextSafely(sts.number)
            tilIssueDate.setTextSafely(sts.issueDate)
            if (sts.mark.isNotEmpty() && sts.model.isNotEmpty()) {
                tilModel.setTextSafely("${sts.mark} ${sts.model}")
            }
            tilEnginePower.setTextSafely(formatEnginePower(sts.enginePower))
            tilVin.setTextSafely(sts.vin)
            tilBodyNumber.setTextSafely(sts.bodyNumber)

            owner?.let {
                tilSurname.setTextSafely(it.surname)
                tilName.setTextSafely(it.name)
                tilPatronymic.setTextSafely(it.patronymic)
                tilAddress.setTextSafely(it.address)
            }
        }
    }

    /**
     * For a brand id of 5 and a model id of 12, the tag becomes "5/12", which collectStsInput
     * later splits into "5" and "12".
     */
    override fun fillFieldModel(brand: CarBrand, model: CarModel) = binding.tilModel.run {
        setTextSafely("${brand.name} ${model.name}")
        tag = "${brand.id}/${model.id}"
    }

    /**
     * Passes the current address text to the address screen and marks this fragment as its target
     * with request code 1.
     */
    override fun openAddress() {
        fragmentManager
            ?.beginTransaction()
            ?.replace(R.id.base_container, AddressFragment.newInstance(binding.tilAddress.getEditTextString()).apply {
                setTargetFragment(this@StsFragment, 1)
            })
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Does nothing without an activity; otherwise builds a new overlay spotlighting the number
     * field and keeps it so hideTooltip can close it.
     */
    override fun showDuplicateTooltip() {
        activity?.let {
            tooltip = TooltipOverlay.Builder(it)
                .setTargets(arrayListOf(buildTooltip()))
                .setStyle(R.color.tooltip_overlay)
                .setDuration(0L)
                .setInterpolator(DecelerateInterpolator(2F))
                .build()

            tooltip?.show()
        }
    }

    override fun fillAddress(address: String) = binding.tilAddress.setTextSafely(address)

    /**
     * Dismisses the loading dialog and returns Unit when no fragment manager is attached.
     */
    override fun showContent() = fragmentManager?.let { LoadingDialog.dismiss(it) } ?: Unit

    override fun setToolbarTitle(titleRes: Int) = binding.toolbar.setTitle(titleRes)

    override fun setButtonText(textRes: Int) = binding.btnAccept.setText(textRes)

    /**
     * Old banners are removed on every call, and an empty list hides the container. Banner actions
     * go to the promo presenter.
     */
    override fun showBanners(banners: List<*>) {
        binding.contentLayout.run {
            removeAllViews()

            if (banners.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                addBanners(
                    banners = banners,
                    onAction = { item, bundle -> promoDataPresenter.onWidgetClick(item, bundle) }
                )
            }
        }
    }

    override fun showLoading() =
        fragmentManager?.let { LoadingDialog.show(it) } ?: Unit

    override fun showError(payload: Bundle) {
        context?.let { it.toast(payload.getErrorMessage(it)) }
    }

    /**
     * Returning true tells the caller that back was consumed by hiding the in-app keyboard;
     * otherwise normal back handling goes ahead.
     */
    override fun interceptBackPress(): Boolean {
        val hideKeyboard = binding.keyboard.visibility == View.VISIBLE
        return if (hideKeyboard) {
            binding.keyboard.hide()

            true
        } else {
            false
        }
    }

    /**
     * Sizes the spotlight from the number field's current width and height, which stay 0 until the
     * field has been laid out.
     */
    private fun buildTooltip(): SpotlightTarget = with(binding) {
        val button = layoutInflater.inflate(R.layout.view_third_tooltip, FrameLayout(requireContext()))

        val targetBuilder = SpotlightTarget
            .Builder()
            .anchorTo(tilNumber)
            .setShape(
                RoundRectShape(
                    tilNumber.height.toFloat(),
                    tilNumber.width.toFloat(),
                    resources.getDimensionPixelSize(R.dimen.spotlight_shape_radius).toFloat(),
                    0L
                )
            )

        // An empty listener still makes the overlay view clickable, so taps on it are consumed
        // rather than reaching the views beneath.
        button.setOnClickListener { }
        val bubbleLayout = button.findViewById<BubbleLayout>(R.id.tooltipLayout).apply {
            findViewById<ImageView>(R.id.closeView).setOnClickListener { presenter.showEmptyState() }
        }
        bubbleLayout.findViewById<View>(R.id.helpView).setOnClickListener { presenter.showEmptyState() }

        bubbleLayout.positionBubble(
            anchor = tilNumber,
            yOffset = resources.getDimensionPixelSize(R.dimen.tooltip_margin)
        )

        bubbleLayout.e(ArrowPosition.TOP_CENTER)
        bubbleLayout.visibility = View.VISIBLE

        // The overlay view becomes the spotlight target's content, and build returns the finished
        // target.
        targetBuilder.setTargetId(1)
        targetBuilder.setOverlay(button)
        targetBuilder.build()
    }

    private fun collectStsInput(): ProfileStsPresenter.StsData = with(binding) {
        // The model field's tag holds "brandId/modelId"; an empty pair is used when nothing is chosen
        val ids = (tilModel.tag ?: "/").toString().split("/")
        // A tag of "5/12" gives mark "5" and model "12"; a null tag gives two empty ids.
        val mark = ids[0]
        val model = ids[1]

        // Engine power that is empty or not a number is sent as null.
        ProfileStsPresenter.StsData(
            number = tilNumber.getEditTextString(),
            issueDate = tilIssueDate.getEditTextString(),
            markId = mark,
            modelId = model,
            markModel = tilModel.getEditTextString(),
            enginePower = tilEnginePower.getEditTextString().toDoubleOrNull(),
            vin = tilVin.getEditTextString(),
            bodyNumber = tilBodyNumber.getEditTextString()
        )
    }

    private fun collectOwnerInput(): ProfileStsPresenter.TransportOwnerData = with(binding) {
        ProfileStsPresenter.TransportOwnerData(
            surname = tilSurname.getEditTextString(),
            name = tilName.getEditTextString(),
            patronymic = tilPatronymic.getEditTextString(),
            address = tilAddress.getEditTextString()
        )
    }

    private fun onClearModelClick(view: View) {
        presenter.showRetry()
    }

    private fun onAcceptClick(view: View) {
        presenter.saveStsAndOwner(collectStsInput(), collectOwnerInput())
    }

    /**
     * Returning true consumes the touch, so the field does not take focus by itself; focus is
     * requested here, and the keyboard is shown on every touch, even when the field is already
     * focused.
     */
    private fun onNumberTouch(view: View, event: MotionEvent): Boolean {
        if (!view.isFocused) view.requestFocus()

        binding.keyboard.show()
        return true
    }

    /**
     * On focus, the system keyboard is hidden first so it doesn't overlap the in-app keyboard,
     * which then loads the number layout and opens.
     */
    private fun onNumberFocusChanged(view: View, hasFocus: Boolean) = binding.run {
        if (hasFocus) {
            activity?.let { hideKeyboard(it) }
            keyboard.setKeyboard(KeyboardLayout(view.context, R.xml.keyboard_sts_number))
            keyboard.show()
        } else {
            keyboard.hide()
        }

        // Validation runs only on blur, after the keyboard is hidden, and checks StsData alone.
        if (!hasFocus) presenter.validateStsData(collectStsInput())
    }

    /**
     * Owner fields also trigger this, but only StsData is validated.
     */
    private fun onFieldFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) presenter.validateStsData(collectStsInput())
    }

    private fun onAddressClick(view: View) {
        presenter.showLoading()
    }

    private fun onModelClick(view: View) {
        presenter.showErrorMessage()
    }

    /**
     * Each text change rebuilds both the Sts and owner data from every field. The focus listener
     * replaces any listener already set on that field.
     */
    private fun bindFieldListeners(layout: TextInputLayout) = binding.run {
        layout.addTextChangedListener { _, _, _, _ -> presenter.updateChangedState(collectStsInput(), collectOwnerInput()) }

        layout.editText?.setOnFocusChangeListener(this@StsFragment::onFieldFocusChanged)
    }
}
