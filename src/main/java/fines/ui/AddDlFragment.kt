/*
 * Hosts a number-entry screen. A custom on-screen keyboard fills the input view. Taps, text
 * changes and back presses go to AddDlPresenter, which calls back through the FinesView and
 * SetupTextsView methods to show errors, dialogs and loading state, or to start other activities.
 * The presenter reads the arguments bundle when moxy creates it. A second presenter supplies
 * configurable texts and link handling, and a third opens support from the error dialog. Touches
 * on the input are consumed, so focus is requested again on every resume.
 */
package fines.ui

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.base2.LoadingDialog
import app.base4.BaseViewBindingFragment
import app.commission2.CommissionInfoDialog
import app.common.addTextChangedListener
import app.common.animateColorPulse
import app.common.setClickableText
import app.common.setLinkedText
import app.config.HelpTexts
import app.config.SetupTextsView
import app.config.TextInfo
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.ConfirmInputBinding
import keyboard.KeyboardBinder
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.input.KeyboardLayout
import ru.syredex.android.configurablefeatures.ScreenConfigPresenter
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.main.MainActivity
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.registration.inner.dl.AddDlPresenter
import ru.syredex.android.registration.inner.preload.FinesPreloadActivity

class AddDlFragment : BaseViewBindingFragment<ConfirmInputBinding>(), FinesView, SetupTextsView {

    companion object {

        /**
         * Sets the arguments bundle before the fragment is returned, so the presenter factory
         * finds it. The defaults leave every flag false and transportId null.
         */
        fun newInstance(
            type: RegistrationActivity.RegistrationType,
            from: String,
            isNeedToOpenOrganization: Boolean = false,
            isAfterCar: Boolean = false,
            transportId: Long? = null,
            isRegistrationFlow: Boolean = false
        ): AddDlFragment = AddDlFragment().apply {
            arguments = createArguments(
                type, from, isNeedToOpenOrganization, isAfterCar, transportId, isRegistrationFlow
            )
        }

        /**
         * The type is stored by its value, not as the enum itself. A null transportId is put into
         * the bundle as a null entry.
         */
        fun createArguments(
            type: RegistrationActivity.RegistrationType,
            from: String,
            isNeedToOpenOrganization: Boolean,
            isAfterCar: Boolean,
            transportId: Long?,
            isRegistrationFlow: Boolean
        ) = bundleOf(
            "argument_type" to type.value,
            "argument_from" to from,
            "argument_is_need_to_open_organization" to isNeedToOpenOrganization,
            "argument_is_after_car" to isAfterCar,
            "argument_transport_id" to transportId,
            "argument_is_registration_flow" to isRegistrationFlow
        )
    }

    /**
     * The factory hands this fragment's arguments to the presenter, so the arguments must be set
     * before moxy first creates it, as newInstance does.
     */
    private val presenter: AddDlPresenter by moxyPresenter {
        App.component().addDlPresenter().apply { readArguments(arguments) }
    }

    /**
     * Created for the fines registration screen id by its provider. It handles URL taps in the
     * subtitle text set by setupTexts.
     */
    private val screenConfigPresenter: ScreenConfigPresenter by moxyPresenter(factory = ScreenConfigPresenterProvider)

    private val supportPresenter by moxyPresenter(factory = SupportPresenterProvider)

    /**
     * Kept so that a repeated error can cancel the pulse that is still running before it starts a
     * new one.
     */
    private var colorAnimator: Animator? = null

    override fun onViewReady() {
        with(binding) {
            toolbar.setNavigationOnClickListener { presenter.onBackPressed() }
            imageView.setOnClickListener { presenter.onDlSent() }
            // The button also passes whether the entered number is complete, so the presenter can
            // reject a partial number.
            button.setOnClickListener {
                presenter.onNumberConfirmed(input.dlNumber, input.isNumberComplete())
            }
            captionView.setOnClickListener { presenter.onDoneClicked() }
            with(keyboard) {
                // The keyboard is bound to the activity with the hide layout before the number
                // layout is set. Letters start disabled because the text starts empty.
                with(KeyboardBinder) { bindKeyboard(activity, R.xml.keyboard_hide) }
                setKeyboard(KeyboardLayout(context, R.xml.dl_keyboard))
                setLettersDisable(true)
            }
            // Every text change also calls onFirstTimeShown. The length is taken from the joined
            // before, new and after pieces, for example "ab" + "1" + "" gives 3, which enables
            // letters.
            input.addTextChangedListener { before, _, new, after ->
                presenter.onFirstTimeShown()
                // letters are only enabled while the whole text is 2 to 4 characters long
                val length = (before + new + after).length
                keyboard.setLettersDisable(!(2 <= length && length < 5))
            }
            input.setOnFocusChangeListener { _, _ -> }
            // Returning true consumes every touch, so the input's own touch handling never runs.
            // Text arrives only through the custom keyboard.
            input.setOnTouchListener { _, _ -> true }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ConfirmInputBinding.inflate(inflater, container, false)

    /**
     * A tap on the clickable part asks the presenter for its loading message, and the subtitle is
     * made visible.
     */
    override fun initOfferText(plainText: String, clickableLink: String) {
        binding.subtitleView.setClickableText(plainText, clickableLink) {
            presenter.showLoadingMessage()
        }
        binding.subtitleView.isVisible = true
    }

    override fun initToolbar(title: String, isVisible: Boolean) {
        with(binding.toolbar) {
            this.title = title
            this.isVisible = isVisible
        }
    }

    /**
     * Pulses the text color when there is text and the hint paint color when the field is empty.
     * Each frame invalidates the input so the changed paint is drawn.
     */
    override fun showErrorAnimation() {
        colorAnimator?.run { if (isRunning) cancel() }
        // If the fragment has no context, colorAnimator becomes null and start does nothing.
        colorAnimator = if (!binding.input.text.isNullOrEmpty()) {
            context?.let {
                val color = binding.input.currentTextColor
                animateColorPulse(it, color) { animatedColor ->
                    binding.input.setTextColor(animatedColor)
                    binding.input.invalidate()
                }
            }
        } else {
            context?.let {
                val color = binding.input.hintPaint.color
                animateColorPulse(it, color) { animatedColor ->
                    binding.input.hintPaint.color = animatedColor
                    binding.input.invalidate()
                }
            }
        }
        colorAnimator?.start()
    }

    /**
     * The dialog is not cancelable and ignores outside touches, so only its buttons close it. The
     * support button is added only on request.
     */
    override fun showErrorDialog(errorMessage: String, isNeedShowSupportButton: Boolean) {
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.Kozyavki_Otredaktirovat_Oshibka)
            .setMessage(errorMessage)
            .setPositiveButton(R.string.Paydashboard_OK) { di, _ -> di.dismiss() }
            .setOnCancelListener { it.dismiss() }
            .setCancelable(false)
        if (isNeedShowSupportButton) {
            builder.setNegativeButton(R.string.Kozyavki_Sovet) { _, _ -> supportPresenter.onVkClicked() }
        }
        builder.create()
            .apply {
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    /**
     * Both views share one flag, so the skip caption and its value are always shown or hidden
     * together.
     */
    override fun initSkipAndInfoFields(isNeedSkip: Boolean) {
        binding.captionView.isVisible = isNeedSkip
        binding.valueView.isVisible = isNeedSkip
    }

    override fun openAboutDlDialog() = CommissionInfoDialog
        .newInstance(CommissionInfoDialog.CommissionType.DL)
        .show(parentFragmentManager, null)

    /**
     * The let only orders the calls: the host activity is finished after the main activity has
     * been started.
     */
    override fun openMainScreen() = requireActivity().startActivity(
        MainActivity.createIntent(requireActivity(), extras = bundleOf("is_from_registration" to true))
    ).let { requireActivity().finish() }

    /**
     * Unlike the other navigation methods, this one leaves the host activity running.
     */
    override fun startFines(carId: Long, openNotificationSettings: Boolean) {
        startActivity(MainActivity.createIntent(requireContext(), "tag_fines",
            bundleOf("target_item_id" to carId, "is_open_notification_settings" to openNotificationSettings))
        )
    }

    override fun openFinesPreloadScreen() =
        requireActivity().startActivity(FinesPreloadActivity.createIntent(requireActivity()))
            .let { requireActivity().finish() }

    /**
     * Works like openMainScreen, but asks for the fines tab.
     */
    override fun openFinelistScreen() = requireActivity().startActivity(
        MainActivity.createIntent(requireActivity(), "tag_fines", bundleOf("is_from_registration" to true))
    ).let { requireActivity().finish() }

    override fun openOfferScreen(title: String) = startActivity(
        DocumentActivity.createIntent(requireContext(), title, DocumentPresenter.Type.OFFER)
    )

    override fun close() = requireActivity().finish()

    /**
     * Always consumes the back press and leaves the outcome to the presenter.
     */
    override fun interceptBackPress(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * showLoading and showContent both use the child fragment manager, so a dismiss finds the
     * dialog that show added.
     */
    override fun showLoading() = LoadingDialog.Companion.show(childFragmentManager)

    override fun showContent() = LoadingDialog.Companion.dismiss(childFragmentManager)

    /**
     * Only the description entry of the fines registration texts is used. A missing key passes
     * null to setLinkedText.
     */
    override fun setupTexts(dictionary: Map<String, TextInfo>) {
        val texts = HelpTexts.finesRegistrationTexts
        binding.subtitleView.setLinkedText(dictionary[texts.descriptionForNext], false, onUrlClick = { screenConfigPresenter.onLinkClicked(it) })
    }

    /**
     * Touches on the input are consumed and cannot focus it, so focus is requested on each resume.
     */
    override fun onResume() {
        super.onResume()
        binding.input.requestFocus()
    }
}
