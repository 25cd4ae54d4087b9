/*
 * Edits the driving licence record of a profile: the fragment binds six text fields, a custom
 * on-screen keyboard for the licence number, a save button and a promo banner area, and forwards
 * every user action to the presenter. The presenter drives the screen back through the view
 * methods (fillData, setError, dialogs, tooltip, loading state, exit). Form contents are never
 * cached: formData rebuilds a DlData from the fields on each access, so text-change and focus-loss
 * callbacks always send the current state. Banner data comes from a second presenter that is
 * linked to the main one when the fragment is created.
 */
package ru.syredex.android.profile.dl

import app.common.showToast
import app.common.UiUtils.getErrorMessage
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import promo.BannerBinder
import app.base4.BaseViewBindingFragment
import com.daasuu.bl.ArrowPosition
import com.daasuu.bl.BubbleLayout
import com.google.android.material.textfield.TextInputLayout
import app.ui.binding.ProfileDlBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.common.addTextChangedListener
import app.common.applyMaskToEditText
import app.common.disableSuggestions
import app.common.getEditTextString
import app.common.UiUtils.getErrorMessage
import app.common.UiUtils.hideKeyboard
import app.common.positionBubble
import app.common.setErrorState
import app.common.setTextSafely
import app.common.showToast
import app.commission2.CommissionInfoDialog
import app.commission2.applyMask
import app.base2.LoadingDialog
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Dl
import ru.syredex.android.common.input.KeyboardLayout
import ru.syredex.android.common.promo.PromoDataPresenter
import app.shapes.RoundRectShape
import keyboard.KeyboardBinder
import app.menu2.SpotlightTarget
import app.menu2.TooltipOverlay
import profileview.ProfileDlView
import ru.syredex.android.R

class ProfileDlFragment : BaseViewBindingFragment<ProfileDlBinding>(), ProfileDlView {

    /**
     * Hands the fragment arguments, such as the id set by newInstance, to the presenter; an empty
     * bundle stands in when none were set, so the presenter never sees null.
     */
    private val presenter by moxyPresenter {
        App.appComponent().profileDlPresenter().apply {
            arguments = this@ProfileDlFragment.arguments ?: Bundle.EMPTY
        }
    }

    private val promoDataPresenter by moxyPresenter { App.appComponent().promoDataPresenter() }

    private var tooltip: TooltipOverlay? = null

    /**
     * Positional order must match the DlData constructor: number, issue date, experience start
     * date, name, surname, patronymic.
     */
    private val formData: ProfileDlPresenter.DlData
        get() = ProfileDlPresenter.DlData(
            binding.tilNumber.getEditTextString(),
            binding.tilIssueDate.getEditTextString(),
            binding.tilExperienceStartDate.getEditTextString(),
            binding.tilName.getEditTextString(),
            binding.tilSurname.getEditTextString(),
            binding.tilPatronymic.getEditTextString()
        )

    // Closes the custom keyboard instead of leaving the screen while it is shown
    override fun interceptBackPress(): Boolean =
        if (binding.keyboard.isVisible) {
            binding.keyboard.hide()
            true
        } else {
            false
        }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileDlBinding {
        return ProfileDlBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Links the promo presenter to the screen presenter through the attach extension declared
        // in PromoDataPresenter's scope; done in onCreate so the link exists before any view
        // callbacks fire.
        with(PromoDataPresenter) { promoDataPresenter.attach(presenter) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViews(view: View): Unit = with(view) {
        with(binding) {
            toolbar.run {
                title = context.getString(R.string.profile_dl_title)
                setNavigationOnClickListener {
                    presenter.hideDialog()
                }
            }
            // The custom keyboard is bound to the host activity and given the licence-number
            // layout before the number field can gain focus and show it.
            with(KeyboardBinder) {
                keyboard.bindKeyboard(activity)
            }
            keyboard.setKeyboard(KeyboardLayout(view.context, R.xml.keyboard_auto_dl))
            tilNumber.getEditText()?.disableSuggestions()
            // Each edit of the number sends the whole form, not just this field, to the presenter.
            tilNumber.addTextChangedListener { _, _, _, _ ->
                presenter.onDlDataChanged(formData)
            }
            tilNumber.getEditText()?.run {
                // Input is upper-cased before the mask is applied, so letters typed in lower case
                // still fit the pattern.
                filters = arrayOf<InputFilter>(InputFilter.AllCaps())
                applyMask(numberPattern)
                // The number field uses the in-app keyboard instead of the system one
                onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        // The system keyboard is hidden first so it does not cover or compete with
                        // the in-app keyboard.
                        activity?.let(::hideKeyboard)
                        keyboard.show()
                    } else {
                        keyboard.hide()
                    }
                    // Validation runs only when focus leaves the field, so errors do not flash
                    // while the user is still typing.
                    if (!hasFocus) presenter.validateDlData(formData)
                }
                // Returning true consumes the touch, so the EditText's own touch handling, which
                // would normally open the system keyboard, never runs; focus and the custom
                // keyboard are therefore triggered by hand here.
                setOnTouchListener { v, _ ->
                    if (!v.isFocused) v.requestFocus()
                    if (!keyboard.isVisible) keyboard.show()
                    true
                }
            }
            tilIssueDate.getEditText()?.disableSuggestions()
            // Both date fields use the same day.month.year mask, e.g. typing 01022020 shows as
            // 01.02.2020.
            tilIssueDate.applyMaskToEditText("[00].[00].[0000]")
            tilIssueDate.setupDateField()

            tilExperienceStartDate.getEditText()?.disableSuggestions()
            tilExperienceStartDate.applyMaskToEditText("[00].[00].[0000]")
            tilExperienceStartDate.setupDateField()

            tilName.getEditText()?.disableSuggestions()
            // The name fields reuse the same listener setup as the dates: change notification plus
            // validation on focus loss, without a mask.
            tilName.setupDateField()
            tilSurname.getEditText()?.disableSuggestions()
            tilSurname.setupDateField()
            tilPatronymic.getEditText()?.disableSuggestions()
            tilPatronymic.setupDateField()

            view.findViewById<View>(R.id.buttonCancel).setOnClickListener {
                presenter.onCancelClick()
            }
            btnAccept.setOnClickListener {
                presenter.saveDl(formData)
            }
        }
    }

    override fun setToolbarMenu() {
        binding.toolbar.run {
            inflateMenu(R.menu.dl)
            setOnMenuItemClickListener {
                presenter.showDlNumber()
                true
            }
        }
    }

    /**
     * Each flag switches the error look of one field independently; name fields have no error
     * state here.
     */
    override fun setError(numberError: Boolean, issueDateError: Boolean, experienceDateError: Boolean) {
        with(binding) {
            tilNumber.setErrorState(numberError)
            tilIssueDate.setErrorState(issueDateError)
            tilExperienceStartDate.setErrorState(experienceDateError)
        }
    }

    override fun fillData(dl: Dl) {
        with(binding) {
            tilNumber.setTextSafely(dl.number)
            tilIssueDate.setTextSafely(dl.issueDate)
            tilExperienceStartDate.setTextSafely(dl.experienceStartDate)
            tilName.setTextSafely(dl.name)
            tilSurname.setTextSafely(dl.surname)
            tilPatronymic.setTextSafely(dl.patronymic)
        }
    }

    /**
     * The dialog's negative button is labelled "yes" and runs deleteDl; the positive "no" button
     * only closes the dialog.
     */
    override fun showDeleteDialog(dl: String) {
        context?.let { context ->
            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.common_status_attention)
                .setMessage(getString(R.string.profile_dl_dialog_message, dl))
                .setNegativeButton(R.string.common_yes) { _, _ ->
                    presenter.deleteDl()
                }
                .setPositiveButton(R.string.common_no, null)
                .create()
                .show()
        }
    }

    /**
     * The built overlay is kept in tooltip so hideTooltip can close it later; when the fragment
     * has no activity nothing is shown.
     */
    override fun showDuplicateTooltip() {
        activity?.let { activity ->
            tooltip = TooltipOverlay.Builder(activity)
                .setTargets(arrayListOf(createTooltipItem()))
                .setStyle(R.style.ActivityOverlayStyleDefault)
                .setDuration(0)
                .setInterpolator(DecelerateInterpolator(2f))
                .build()
            tooltip?.show()
        }
    }

    override fun hideTooltip() {
        tooltip?.hide()
    }

    override fun showAboutDialog() {
        fragmentManager?.let {
            CommissionInfoDialog.newInstance(CommissionInfoDialog.CommissionType.DL).show(it, null)
        }
    }

    override fun setAcceptButtonVisible(isVisible: Boolean) {
        binding.btnAccept.isVisible = isVisible
    }

    override fun exit() {
        activity?.finish()
    }

    /**
     * Old banner views are removed first so repeated calls do not stack; an empty list hides the
     * container entirely.
     */
    override fun showBanners(banners: List<Any>) {
        binding.contentLayout.apply {
            removeAllViews()
            if (banners.isEmpty()) isGone = true else {
                isVisible = true
                BannerBinder.bind(this, banners) { item, bundle ->
                    promoDataPresenter.onWidgetClick(item, bundle)
                }
            }
        }
    }

    /**
     * Both loading methods do nothing once the fragment is detached and has no fragment manager.
     */
    override fun showLoading() {
        fragmentManager?.let { LoadingDialog.show(it) }
    }

    override fun showContent() {
        fragmentManager?.let { LoadingDialog.dismiss(it) }
    }

    override fun showError(payload: Bundle) {
        context?.let { showToast(it, getErrorMessage(payload, it)) }
    }

    // Notifies the presenter on every text change and validates the form when the field loses focus
    private fun TextInputLayout.setupDateField() {
        addTextChangedListener { _, _, _, _ ->
            presenter.onDlDataChanged(formData)
        }
        getEditText()?.run {
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) presenter.validateDlData(formData)
            }
        }
    }

    /**
     * The highlight is sized from the number field's current width and height, with 30dp corner
     * radius, and the bubble is positioned relative to the same field.
     */
    private fun createTooltipItem(): SpotlightTarget {
        return SpotlightTarget.Builder()
            .anchorTo(binding.tilNumber)
            .setShape(
                RoundRectShape(
                    binding.tilNumber.height.toFloat(),
                    binding.tilNumber.width.toFloat(),
                    resources.getDimensionPixelSize(R.dimen.dimen30dp).toFloat(),
                    duration = 0
                )
            )
            .setTargetId(1)
            .setOverlay(
                layoutInflater.inflate(
                    R.layout.layout_tooltip_duplicate_fine,
                    FrameLayout(requireContext())
                ).apply {
                    // inflate with a root attaches the layout to the new FrameLayout and returns
                    // that FrameLayout, so this empty click listener sits on the overlay container
                    // and keeps clicks from reaching views beneath it.
                    setOnClickListener { }
                    with(findViewById<BubbleLayout>(R.id.bubbleLayout)) {
                        findViewById<ImageView>(R.id.closeButton).setOnClickListener {
                            presenter.showLoading()
                        }
                        findViewById<View>(R.id.detailButton).setOnClickListener {
                            presenter.showLoading()
                        }
                        // extraSpace adds 48dp to the bubble's offset from the number field.
                        positionBubble(
                            anchor = binding.tilNumber,
                            extraSpace = this@ProfileDlFragment.resources.getDimensionPixelSize(R.dimen.dimen48dp)
                        )
                        e(ArrowPosition.TOP_CENTER)
                        isVisible = true
                    }
                }
            )
            .build()
    }

    companion object {

        // Input mask and validation pattern of a driving licence number
        private val numberPattern = "00 \u0425\u0425 000000" to Regex("^\\d{2} [\\d\u0410-\u042f]{2} \\d{6}$")

        /**
         * The id is stored under "argument_id" and reaches the presenter through the arguments
         * handed over in the presenter factory above.
         */
        fun newInstance(id: Long): ProfileDlFragment {
            return ProfileDlFragment().apply {
                arguments = bundleOf("argument_id" to id)
            }
        }

    }

}
