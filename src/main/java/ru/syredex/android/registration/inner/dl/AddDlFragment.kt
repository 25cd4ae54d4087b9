/*
 * Shows a screen for entering a number and series on an in-app Cyrillic keyboard. Clicks and input
 * changes go to a Moxy presenter, and the fragment carries out the presenter's view commands:
 * blocking dialog, error alerts, info and support dialogs, a text-color animation and navigation.
 * The launch arguments are packed into a Bundle by buildArgs and handed to the presenter when it
 * is created. Navigation either goes through the Navigation component or starts activities
 * directly, and several of these paths finish the host activity afterwards.
 */
package ru.syredex.android.registration.inner.dl

import android.animation.Animator
import android.inputmethodservice.Keyboard
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import base.BaseMvpGenericFragment
import dialog.BlockingDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.FragmentAddDlBinding
import dlview.AddDlView
import extensions.TextWatchers
import extensions.animateColor
import extensions.setLinkText
import policy.addcar.ui.InfoDialogFragment
import keyboard.KeyboardHelper
import moxy.ktx.moxyPresenter
import ownertype.OwnerType
import ru.syredex.android.common.app.App
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.main.MainActivity
import ru.syredex.android.profile.top.adding.AddingActivity
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.registration.after.WebViewAfterRegistrationFragment
import ru.syredex.android.support.SupportDialogFragment
import ru.zengalt.fines.R

class AddDlFragment : BaseMvpGenericFragment<FragmentAddDlBinding>(), AddDlView {

    companion object {

        /**
         * Only type and from are required. The bundle is built by buildArgs, so the keys are the
         * same whether the fragment is created here or by a navigation destination.
         */
        fun newInstance(
            type: RegistrationActivity.RegistrationType,
            from: Int,
            needToOpenOrganization: Boolean = false,
            isAfterCar: Boolean = false,
            transportId: Long? = null,
            isRegistrationFlow: Boolean = false
        ): AddDlFragment {
            return AddDlFragment().apply {
                arguments = buildArgs(
                    type = type,
                    from = from,
                    needToOpenOrganization = needToOpenOrganization,
                    isAfterCar = isAfterCar,
                    transportId = transportId,
                    isRegistrationFlow = isRegistrationFlow
                )
            }
        }

        fun buildArgs(
            type: RegistrationActivity.RegistrationType,
            from: Int,
            needToOpenOrganization: Boolean,
            isAfterCar: Boolean,
            transportId: Long? = null,
            isRegistrationFlow: Boolean = false
        ): Bundle {
            // The presenter receives this bundle through setArguments, so renaming a key here
            // changes what it reads. The type is stored as its value, not as the enum itself. A
            // null transportId is stored as a null entry under its key rather than being left out.
            return bundleOf(
                "argument_type" to type.value,
                "argument_from" to from,
                "argument_is_need_to_open_organization" to needToOpenOrganization,
                "argument_is_after_car" to isAfterCar,
                "argument_transport_id" to transportId,
                "argument_is_registration_flow" to isRegistrationFlow
            )
        }
    }

    /**
     * The presenter is created lazily by the Moxy delegate, and the fragment's arguments at that
     * moment are passed to it.
     */
    private val presenter by moxyPresenter {
        App.appComponent.addDlPresenter().apply { setArguments(arguments) }
    }

    /**
     * Holds the last color animation so that a new call to animateTextColor can cancel it while it
     * is still running.
     */
    private var colorAnimator: Animator? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddDlBinding {
        return FragmentAddDlBinding.inflate(inflater, container, false)
    }

    override fun afterViews() {
        binding.toolbar.setNavigationOnClickListener { presenter.onBackPressed() }
        binding.primaryButton.setOnClickListener { presenter.onPrimaryClicked() }
        // The number and series are read from the input when the button is clicked, not cached.
        binding.submitButton.setOnClickListener { presenter.onSubmitClicked(binding.dlInput.dlNumber, binding.dlInput.series) }
        binding.tvSkip.setOnClickListener { presenter.onSkipClicked() }

        val keyboard = binding.keyboard
        KeyboardHelper.setup(keyboard, activity)
        // Loads the Cyrillic layout from XML. Letter keys start disabled because the field is
        // empty.
        keyboard.keyboard = Keyboard(keyboard.context, R.xml.keyboard_cyrrilic)
        keyboard.setLettersDisable(true)

        binding.dlInput.apply {
            TextWatchers.addTextChangedListener(this) { before, _, new, after ->
                presenter.onInputChanged()
                // The three pieces make up the resulting text, so letters are enabled only at
                // total lengths 2, 3 or 4. For example, length 0 or 5 disables them and length 3
                // enables them.
                val length = (before + new + after).length
                val disable = (length in 2..4).not()
                keyboard.setLettersDisable(disable)
            }
            // The empty focus listener replaces any focus handling set before.
            setOnFocusChangeListener { _, _ -> }
            // Returning true consumes every touch, so the field's own touch handling never runs
            // and input comes only from the custom keyboard.
            setOnTouchListener { _, _ -> true }
        }
    }

    /**
     * Always reports the back press as handled and leaves the decision to the presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override fun setToolbarTitle(title: String, visible: Boolean) {
        binding.toolbar.title = title
        binding.toolbar.isVisible = visible
    }

    /**
     * The skip link and the registration info text are always shown or hidden together.
     */
    override fun setSkipVisible(visible: Boolean) {
        binding.tvSkip.isVisible = visible
        binding.tvRegistrationInfo.isVisible = visible
    }

    override fun setOfferText(plainText: String, clickableLink: String) {
        binding.tvOffer.apply {
            setLinkText(plainText, clickableLink) { presenter.onLinkClicked() }
            isVisible = true
        }
    }

    override fun showSupportEmailDialog(text: String) {
        SupportDialogFragment.newInstance(text).show(parentFragmentManager, "SendEmailDialogFragment")
    }

    /**
     * Opens AddingActivity through the nav graph, always with OwnerType.ORGANIZATION, then
     * finishes the current activity so that back does not return here.
     */
    override fun navigateToAdding(needToOpenOrganization: Boolean, transportId: Long?) {
        findNavController().navigate(
            R.id.addingActivity,
            AddingActivity.buildArgs(
                type = OwnerType.ORGANIZATION,
                isAfterRegistration = true,
                needToOpenOrganization = needToOpenOrganization,
                transportId = transportId
            )
        )
        requireActivity().finish()
    }

    /**
     * Reaches the same destination as navigateToAdding, but through an explicit Intent instead of
     * the nav graph.
     */
    override fun startAddingActivity(needToOpenOrganization: Boolean, transportId: Long?) {
        requireActivity().startActivity(
            AddingActivity.newIntent(
                context = requireActivity(),
                type = OwnerType.ORGANIZATION,
                isAfterRegistration = true,
                needToOpenOrganization = needToOpenOrganization,
                transportId = transportId
            )
        )
        requireActivity().finish()
    }

    /**
     * Shows a BlockingDialog in the child fragment manager. hideSelectionSheet must use the same
     * manager to find it.
     */
    override fun showSelectionSheet() {
        BlockingDialog.show(
            fragmentManager = childFragmentManager
        )
    }

    override fun hideSelectionSheet() {
        BlockingDialog.hide(childFragmentManager)
    }

    /**
     * The dialog cannot be cancelled by the back key.
     */
    override fun showError(errorMessage: String, withSupport: Boolean) {
        val dialogBuild = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.app_error)
            .setMessage(errorMessage)
            .setPositiveButton(R.string.app_ok) { di, _ -> di.dismiss() }
            .setOnDismissListener { di -> di.dismiss() }
            .setCancelable(false)

        // The support button appears only when requested, and it passes the shown error text to
        // the presenter.
        if (withSupport) {
            dialogBuild.setNegativeButton(R.string.progress_pay_button_support) { _, _ ->
                presenter.onErrorSupportClicked(errorMessage)
            }
        }

        val dialog = dialogBuild.create()
        // Tapping outside the dialog does not close it either.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }


    override fun showDlInfoDialog() {
        InfoDialogFragment.newInstance(InfoDialogFragment.Type.DL).show(parentFragmentManager, null)
    }

    override fun navigateToMain() {
        findNavController().navigate(
            R.id.mainActivity,
            bundleOf("is_from_registration" to true)
        )
        requireActivity().finish()
    }

    override fun openMainWithFines() {
        requireActivity().startActivity(
            MainActivity.newIntent(
                requireActivity(),
                "tag_fines",
                bundleOf("is_from_registration" to true)
            )
        )
        requireActivity().finish()
    }

    /**
     * Popping nav_registration inclusively removes the whole registration graph from the back
     * stack. Unlike navigateToMain, the activity is not finished.
     */
    override fun openFinesPreload() {
        findNavController().navigate(
            R.id.finesPreloadActivity,
            bundleOf(),
            navOptions {
                popUpTo(R.id.nav_registration) { inclusive = true }
            }
        )
    }

    override fun animateTextColor() {
        // A running animation is cancelled first so that two animators never write the color at
        // the same time.
        colorAnimator?.takeIf { it.isRunning }?.cancel()
        // An empty field animates the hint paint color, and a filled one animates the text color.
        // The paint is changed directly, so invalidate is called to redraw it. If the context is
        // null, the animator is null and start is skipped.
        colorAnimator = if (binding.dlInput.text.isNullOrEmpty()) {
            context?.animateColor(binding.dlInput.hintPaint.color, action = { color ->
                binding.dlInput.hintPaint.color = color
                binding.dlInput.invalidate()
            })
        } else {
            context?.animateColor(binding.dlInput.currentTextColor, action = { color ->
                binding.dlInput.setTextColor(color)
                binding.dlInput.invalidate()
            })
        }
        colorAnimator?.start()
    }

    /**
     * Unlike openMainWithFines, the current activity is not finished here.
     */
    override fun openNotificationTarget(targetItemId: Long, isOpenNotificationSettings: Boolean) {
        startActivity(
            MainActivity.newIntent(
                requireContext(),
                "tag_fines",
                bundleOf(
                    "target_item_id" to targetItemId,
                    "is_open_notification_settings" to isOpenNotificationSettings
                )
            )
        )
    }

    override fun openDocument(title: String) {
        startActivity(DocumentActivity.newIntent(requireContext(), title, DocumentPresenter.Type.OFFER))
    }

    /**
     * Clears the registration graph in the same way as openFinesPreload before showing the URL.
     */
    override fun openWebView(url: String) {
        findNavController().navigate(
            R.id.webViewAfterRegistrationFragment,
            WebViewAfterRegistrationFragment.buildArgs(url),
            navOptions {
                popUpTo(R.id.nav_registration) { inclusive = true }
            }
        )
    }

    override fun close() {
        requireActivity().finish()
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested on every resume so the field stays the target of the custom keyboard.
        binding.dlInput.requestFocus()
    }

}
