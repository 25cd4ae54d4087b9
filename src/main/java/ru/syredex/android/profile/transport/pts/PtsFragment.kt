/*
 * Edits a vehicle's PTS record in a form whose field values are rebuilt into a PtsData snapshot on
 * each relevant event and handed to the Moxy presenter. Text changes ask the presenter to refresh
 * the save button, focus loss asks it to validate, and the accept button submits. The presenter
 * drives the screen back through the ProfileView callbacks (errors, titles, loading, filled data,
 * exit). The number field uses the in-layout custom keyboard instead of the system one, and a
 * second presenter supplies promo banners shown in the content layout.
 */
package ru.syredex.android.profile.transport.pts

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import promo.BannerBinder
import app.base4.BaseViewBindingFragment
import com.google.android.material.textfield.TextInputLayout
import databinding.ProfilePtsBinding
import app.base2.LoadingDialog
import app.common.TextChangeWatcher
import app.common.addTextChangedListener
import app.common.applyMaskToEditText
import app.common.ceilToString
import app.common.disableSuggestions
import app.common.getEditTextString
import app.common.getErrorMessage
import app.common.hideKeyboard
import app.common.normalizeVehicleNumber
import app.common.setErrorState
import app.common.setTextSafely
import app.common.showToast
import keyboard.KeyboardBinder
import app.commission2.applyMask
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.input.KeyboardLayout
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.profile.entities.Pts
import profile.ui.ProfileView

class PtsFragment : BaseViewBindingFragment<ProfilePtsBinding>(), ProfileView {

    /**
     * Falls back to Bundle.EMPTY so the presenter always gets a non-null arguments bundle, even
     * when the fragment was not built through newInstance.
     */
    private val presenter by moxyPresenter {
        App.appComponent().profilePtsPresenter().also { it.arguments = arguments ?: Bundle.EMPTY }
    }
    private val promoDataPresenter by moxyPresenter { App.appComponent().promoDataPresenter() }

    /**
     * Reads every field afresh on each call, so the result mirrors the current screen contents
     * rather than any cached state. The three numeric fields become null when blank or unparsable;
     * for example, "1.6" gives 1.6, while "1,6" or "" gives null.
     */
    private fun readFormData(): ProfilePtsPresenter.PtsData {
        val number = binding.tilNumber
            .getEditTextString()
            .normalizeVehicleNumber()

        val issueDate = binding.tilIssueDate.getEditTextString()
        val model = binding.tilEngineModel.getEditTextString()
        val engineNumber = binding.tilEngineNumber.getEditTextString()
        val color = binding.tilColor.getEditTextString()
        val engineVolume = binding.tilEngineVolume.getEditTextString().toDoubleOrNull()
        val grossWeight = binding.tilGrossWeight.getEditTextString().toDoubleOrNull()
        val unladenWeight = binding.tilUnladenWeight.getEditTextString().toDoubleOrNull()

        return ProfilePtsPresenter.PtsData(
            number,
            issueDate,
            model,
            engineNumber,
            color,
            engineVolume,
            grossWeight,
            unladenWeight,
        )
    }

    /**
     * Sets a focus listener on the EditText, which replaces any focus listener already there. That
     * is why the number field wires its own listeners below instead of using this helper.
     */
    private fun watchField(view: TextInputLayout) {

        view.addTextChangedListener { _, _, _, _ ->

            presenter.updateSaveButton(readFormData())
        }

        view.editText?.setOnFocusChangeListener { _, hasFocus ->

            if (!hasFocus) {

                presenter.validateData(readFormData())
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ProfilePtsBinding.inflate(inflater, container, false)

    override fun onBindViews(view: View) {
        binding.toolbar.setNavigationOnClickListener {
            presenter.closeScreen()
        }

        with(KeyboardBinder) { binding.keyboard.bindKeyboard(activity) }

        binding.tilIssueDate.editText?.disableSuggestions()
        binding.tilIssueDate.applyMaskToEditText("[00].[00].[0000]")
        watchField(binding.tilIssueDate)

        binding.tilNumber.editText?.disableSuggestions()

        binding.tilNumber.editText?.also { editText ->

            editText.filters = arrayOf(InputFilter.AllCaps())

            // numberPattern pairs the mask text with the regex, both taken from the companion
            // object.
            editText.applyMask(numberPattern)

            // This single listener both toggles the custom keyboard and validates on blur, because
            // a later setOnFocusChangeListener call would replace it.
            editText.setOnFocusChangeListener { _, hasFocus ->

                if (hasFocus) {

                    // Hides the system keyboard before showing the layout keyboard, so the two are
                    // not on screen together.
                    activity?.let { hideKeyboard(it) }
                    binding.keyboard.setKeyboard(KeyboardLayout(editText.context, R.xml.qwerty_keyboard))
                    binding.keyboard.show()
                } else {

                    binding.keyboard.hide()
                }

                if (!hasFocus) {
                    presenter.validateData(readFormData())
                }
            }

            // Returning true consumes the touch, so the EditText's own touch handling is skipped.
            // Focus is therefore requested by hand, and the custom keyboard is shown even when the
            // field already has focus.
            editText.setOnTouchListener { view, _ ->

                if (!view.isFocused) {
                    view.requestFocus()
                }

                binding.keyboard.show()
                true
            }

            // Letters are only typed into the series part of the number
            binding.keyboard.setLettersDisable(editText.text!!.length !in 2 until 5)

            with(TextChangeWatcher) { editText.attach { _, before, _, new, after ->

                val length = (before + new + after).length
                // The length is taken from the text after the change. Typing the third character
                // gives length 3, which enables letters; reaching length 5 disables them again.
                binding.keyboard.setLettersDisable(length !in 2 until 5)
            } }
        }

        // Only the text watcher is added here, because watchField would overwrite the
        // keyboard-aware focus listener set above.
        binding.tilNumber.addTextChangedListener { _, _, _, _ ->

            presenter.updateSaveButton(readFormData())
        }

        binding.tilEngineModel.editText?.disableSuggestions()
        watchField(binding.tilEngineModel)

        binding.tilEngineNumber.editText?.disableSuggestions()
        watchField(binding.tilEngineNumber)

        binding.tilColor.editText?.disableSuggestions()
        watchField(binding.tilColor)

        binding.tilEngineVolume.editText?.disableSuggestions()
        watchField(binding.tilEngineVolume)

        binding.tilGrossWeight.editText?.disableSuggestions()
        watchField(binding.tilGrossWeight)

        binding.tilUnladenWeight.editText?.disableSuggestions()
        watchField(binding.tilUnladenWeight)

        binding.btnAccept.setOnClickListener {
            presenter.submitPts(readFormData())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, so the promo presenter is linked to the profile presenter once per
        // fragment instance, before any views are bound.
        with(PromoDataPresenter) { promoDataPresenter.attach(presenter) }
    }

    override fun setToolbarTitle(titleId: Int) {
        binding.toolbar.title = getString(titleId)
    }

    override fun setButtonText(textId: Int) {
        binding.btnAccept.setText(textId)
    }

    /**
     * The power flag drives the engine volume field. The engine model, engine number and color
     * fields never get an error state from this method.
     */
    override fun setError(status: Boolean, statusDate: Boolean, power: Boolean, grossWeight: Boolean, unladenWeight: Boolean) {

        binding.tilNumber.setErrorState(status)
        binding.tilIssueDate.setErrorState(statusDate)

        binding.tilEngineVolume.setErrorState(power)

        binding.tilGrossWeight.setErrorState(grossWeight)
        binding.tilUnladenWeight.setErrorState(unladenWeight)
    }

    override fun setVisibleAcceptButton(isVisible: Boolean) {
        binding.btnAccept.isVisible = isVisible
    }

    override fun showToast(messageId: Int) {
        context?.run {

            showToast(getString(messageId))
        }
    }

    /**
     * Returns true to consume the back press when it only closes the custom keyboard. Otherwise it
     * returns false so normal back handling continues.
     */
    override fun interceptBackPress(): Boolean {

        return if (binding.keyboard.isVisible) {

            binding.keyboard.hide()
            true
        } else {

            false
        }
    }

    override fun showLoading() {
        fragmentManager?.let { LoadingDialog.show(it) }
    }

    override fun showContent() {
        fragmentManager?.let { LoadingDialog.dismiss(it) }
    }

    override fun showError(error: Bundle) {
        context?.run { showToast(error.getErrorMessage(this)) }
    }

    /**
     * Numeric values are shown through ceilToString. Setting text here can also fire the text
     * watchers, which then ask the presenter to update the save button.
     */
    override fun fillData(pts: Pts) {

        binding.tilNumber.setTextSafely(pts.number)
        binding.tilIssueDate.setTextSafely(pts.issueDate)
        binding.tilEngineModel.setTextSafely(pts.engineModel)
        binding.tilEngineNumber.setTextSafely(pts.engineNumber)
        binding.tilColor.setTextSafely(pts.color)
        binding.tilEngineVolume.setTextSafely(pts.engineVolume.ceilToString())
        binding.tilGrossWeight.setTextSafely(pts.grossWeight.ceilToString())
        binding.tilUnladenWeight.setTextSafely(pts.unladenWeight.ceilToString())
    }

    override fun exit() {
        activity?.finish()
    }

    /**
     * Existing banners are always removed first. An empty list hides the container and skips
     * binding. Otherwise the container is shown, and banner clicks are routed to the promo
     * presenter.
     */
    override fun showBanners(list: List<Any>) {

        binding.contentLayout.run {

            removeAllViews()

            if (list.isEmpty()) {

                isVisible = false
                return@run
            } else {

                isVisible = true
            }

            BannerBinder.bind(this, list) { item, bundle -> promoDataPresenter.onWidgetClick(item, bundle) }
        }
    }

    companion object {

        private val numberPattern = "00 \u0425\u0425 000000" to Regex("^\\d{2} [\\d\u0410-\u042f]{2} \\d{6}$")

        /**
         * Passes id as possibly null next to the required transportId, under the keys the
         * presenter reads from its arguments bundle.
         */
        fun newInstance(transportId: Long, id: Long?): PtsFragment {

            return PtsFragment().apply {
                arguments = bundleOf(
                    "argument_id" to id,
                    "argument_transport_id" to transportId
                )
            }
        }
    }
}
