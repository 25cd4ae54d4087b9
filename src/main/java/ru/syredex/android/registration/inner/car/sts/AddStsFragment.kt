/*
 * A screen where the user types a document number on a custom on-screen keyboard and submits it to
 * a Moxy presenter. The presenter then drives the screen back through the ScreenView callbacks:
 * loading state, error dialogs, toolbar and button text, and where to go next. Navigation takes
 * three routes: navigation-graph actions that pop the whole registration graph, direct
 * replacements of R.id.container in the host activity, and activity starts, most of which finish
 * the current activity. The presenter is built from the fragment arguments that buildArgs
 * produces, and a second presenter supplies banners for contentLayout. onResume calls
 * presenter.onScanAgain on every return to the foreground.
 */
package ru.syredex.android.registration.inner.car.sts

import android.animation.Animator
import android.animation.ValueAnimator
import android.inputmethodservice.Keyboard
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

import app.ui.screen.ScreenView
import keyboard.KeyboardBinder

import base.BaseMvpGenericFragment

import dialog.BlockingDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import app.ui.binding.FormBinding3 as AddStsBinding


import loading.LoadingDialogFragment

import moxy.ktx.moxyPresenter

import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import ru.syredex.android.profile.top.adding.AddingActivity
import ru.syredex.android.registration.RegistrationActivity.RegistrationType
import fines.ui.AddDlFragment
import registration.GetOrganizationByCarFragment
import ru.syredex.android.support.SupportDialogFragment
import ru.zengalt.fines.R

import app.menu.DocumentType
import app.ui.progress.AddStsRemindBottomDialog
import promo.BannerBinder
import app.common.animateColorPulse
import ru.syredex.android.common.promo.PromoDataPresenter

import app.common.addTextChangedListener

class AddStsFragment :
    BaseMvpGenericFragment<AddStsBinding>(),
    ScreenView,
    LoadingDialogFragment.Callbacks,
    AddStsRemindBottomDialog.Listener {

    /**
     * Created lazily by the Moxy delegate, and readArguments runs before the presenter is handed
     * out, so the arguments Bundle must already be set, by newInstance or by a navigation action
     * using buildArgs, when the presenter is first used.
     */
    val presenter by moxyPresenter {
        App.appComponent
            .addStsPresenter()
            .apply { readArguments(arguments) }
    }

    /**
     * A separate presenter for promo content; banner clicks in showBanners are routed to it rather
     * than to the main presenter.
     */
    private val promoDataPresenter by moxyPresenter { App.appComponent().promoDataPresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The attach runs in onCreate, so the two presenters are linked before any view is
        // inflated or bound.
        super.onCreate(savedInstanceState)
        // The presenter loads its banners through the promo presenter as soon as the view attaches.
        with(PromoDataPresenter) { promoDataPresenter.attach(presenter) }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AddStsBinding {
        return AddStsBinding.inflate(inflater, container, false)
    }

    /**
     * Both steps touch binding, so they depend on the view already being inflated.
     */
    override fun afterViews() {
        scrollToBottom()
        initListeners()
    }

    private fun scrollToBottom() {
        // Posting defers the scroll until after the next layout pass, so fullScroll sees the
        // measured content height instead of an empty, unlaid-out scroll view.
        binding.scrollView.post {
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    private fun initListeners() {
        with(binding) {
            // The navigation icon is wired to help, not to going back.
            toolbar.setNavigationOnClickListener {
                presenter.onHelpClicked()
            }
            submitButton.setOnClickListener {
                // The presenter receives both the raw number and the field's own completeness flag
                // and decides what to do, even for incomplete input.
                presenter.onStsRecognized(inputField.getStsNumber(), inputField.isComplete())
            }
            hintText.setOnClickListener {
                presenter.onNoStsFound()
            }

            with(KeyboardBinder) { keyboardView.bindKeyboard(activity) }
            // Every text change notifies the presenter first. The three pieces are joined as the
            // whole text: a length of 1 or 5 disables letters, while 2, 3 or 4 enables them.
            inputField.addTextChangedListener { before, _, new, after ->
                presenter.onHintShown()
                // Letters are enabled only while the whole text is 2 to 4 characters long
                keyboardView.setLettersDisable((before + new + after).length !in 2..4)
            }
        }
    }

    override fun setKeyboard(resId: Int) {
        with(binding.keyboardView) {
            // Swapping the layout always starts with letters disabled until the next text change
            // re-evaluates the length rule.
            keyboard = Keyboard(context, resId)
            setLettersDisable(true)
        }
    }

    override fun showErrorDialog(errorMessage: String, isNeedToShowSendReport: Boolean) {
        // With setCancelable(false) on the builder and setCanceledOnTouchOutside(false) on the
        // dialog, neither back nor an outside tap closes it, so the buttons are the normal way
        // out.
        with(
            MaterialAlertDialogBuilder(requireContext()).apply {
                setTitle(R.string.app_error)
                setMessage(errorMessage)
                setPositiveButton(R.string.app_ok) { dialog, _ ->
                    dialog.dismiss()
                }
                setOnCancelListener { dialog ->
                    dialog.dismiss()
                }
                // The extra button appears only on request and passes the same error message on to
                // the support dialog.
                if (isNeedToShowSendReport) {
                    setNegativeButton(R.string.progress_pay_button_support) { _, _ ->
                        showSendEmailDialog(errorMessage)
                    }
                }
                setCancelable(false)
            }.create()
        ) {
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    fun showLoadingDialog() {
        // Not cancellable, so the user cannot dismiss it; it lives in the child fragment manager
        // without a tag.
        LoadingDialogFragment()
            .apply { isCancelable = false }
            .show(childFragmentManager, null)
    }

    fun showInfoDialogOnce() {
        BlockingDialog.show(childFragmentManager)
    }

    fun showInfoDialog() {
        BlockingDialog.show(childFragmentManager)
    }

    override fun setAcceptButtonText(text: String) {
        binding.submitButton.setText(text)
    }

    override fun setToolbarTitle(title: String) {
        binding.toolbar.setTitle(title)
    }

    override fun openRegistrationDlScreen(isNeedToOpenGalmelor: Boolean, transportId: Long) {
        // Popping nav_registration inclusively removes the whole registration graph, so back from
        // the next screen does not return here.
        findNavController()
            .navigate(
                R.id.finesAddDlFragment,
                AddDlFragment.createArguments(
                    type = RegistrationType.REGISTRATION,
                    from = getString(R.string.event_add_dl_screen_from_registration),
                    isNeedToOpenOrganization = isNeedToOpenGalmelor,
                    isAfterCar = true,
                    transportId = transportId,
                    isRegistrationFlow = true
                ),
                navOptions {
                    popUpTo(R.id.nav_registration) { inclusive = true }
                }
            )
    }

    fun openAddDlFromSts(isNeedToOpenGalmelor: Boolean, transportId: Long) {
        // Unlike the graph-based route, this replaces the activity's container directly with ADD
        // type. The four animations are enter, exit, popEnter and popExit, in that order.
        activity
            ?.supportFragmentManager
            ?.commit {
                setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
                replace(
                    R.id.container,
                    AddDlFragment.newInstance(
                        type = RegistrationType.ADD,
                        from = getString(R.string.event_add_dl_screen_from_sts),
                        isNeedToOpenOrganization = isNeedToOpenGalmelor,
                        isAfterCar = true,
                        transportId = transportId,
                        isRegistrationFlow = true
                    )
                )
            }
    }

    override fun openProfileScreen() {
        // Opens the main screen on the profile tag but leaves this activity running, unlike
        // openMainScreen.
        startActivity(MainActivity.createIntent(requireContext(), "tag_profile"))
    }

    override fun openMainScreen() {
        requireActivity().startActivity(
            MainActivity.createIntent(
                requireActivity(),
                "tag_fines",
                bundleOf("is_from_registration" to true)
            )
        )
        // Finishing after the start takes the current activity off the task, so back from the main
        // screen does not return to registration.
        requireActivity().finish()
    }

    fun openAddingActivity(transportId: Long?) {
        requireActivity().startActivity(
            AddingActivity.createIntent(
                context = requireActivity(),
                type = DocumentType.ORGANIZATION,
                isRegistration = true,
                transportId = transportId
            )
        )
        // Finishes for the same reason as openMainScreen: the adding activity replaces this one.
        requireActivity().finish()
    }

    fun showSendEmailDialog(text: String) {
        // Shown on the parent fragment manager under a fixed tag, while the other dialogs here use
        // childFragmentManager.
        SupportDialogFragment
            .newInstance(SupportDialogFragment.Companion.Args(text))
            .show(parentFragmentManager, "SendEmailDialogFragment")
    }

    override fun showRemindDialog() {
        AddStsRemindBottomDialog().show(childFragmentManager, null)
    }

    override fun showLoading() {
        // Loading is shown inside the input field, not as a dialog; showContent reverses it.
        binding.inputField.showLoading()
    }

    override fun showContent() {
        binding.inputField.hideLoading()
    }

    override fun backPressed() {
        activity?.onBackPressed()
    }

    override fun close() {
        requireActivity().finish()
    }

    /**
     * The dialog-completion callback simply fades in the included item.
     */
    override fun onDone() = showRemindAnimated()

    fun showRemindAnimated() {
        animateSuccessView(binding.includedItem.root)
    }

    private fun animateSuccessView(view: View) {
        // Animates from 0 to 1 over 300 ms. The interpolator eases both ends, so at 150 ms the
        // alpha is about 0.5, with slower change near 0 and 1.
        val animator = ValueAnimator.ofFloat(0f, 1f)
            .apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 300
                // The start listener must run before the first update, so the view becomes visible
                // at alpha 0 rather than flashing at its previous opacity.
                addListener(ShowOnStartListener(view))
                addUpdateListener { updateViewAlpha(view, it) }
            }
        animator.start()
    }

    private fun updateViewAlpha(targetView: View, animation: ValueAnimator) {
        // The cast holds because the animator was built with ofFloat.
        targetView.alpha = animation.animatedValue as Float
    }

    /**
     * Only the start callback matters. After the animation ends, the last update leaves the alpha
     * at 1 and nothing else changes.
     */
    private class ShowOnStartListener(private val view: View) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animator: Animator) {
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }

    override fun setVisibilitySecondButton(isVisible: Boolean) {
        with(binding.hintText) {
            // GONE, not INVISIBLE, so the hint takes no layout space while hidden.
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun openGetOrganizationByCarAdding(transportId: Long, isNeedToShowGRZ: Boolean) {
        // The ADD-flow variant: addOrganization is fixed to false and isNeedToShowGRZ is passed on
        // as the notification-settings flag.
        val fragment = GetOrganizationByCarFragment.newInstance(
            registrationType = RegistrationType.ADD,
            addOrganization = false,
            carId = transportId,
            openNotificationSettings = isNeedToShowGRZ
        )
        with(requireActivity()) {
            // Replaces the container directly rather than using the navigation graph, mirroring
            // openAddDlFromSts.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        }
    }

    fun openGetOrganizationFromRegistration(transportId: Long, isNeedToOpenGalmelor: Boolean) {
        // The registration-flow variant of the previous method: it pops the registration graph
        // inclusively and sets the slide animations through navOptions instead of a transaction.
        findNavController().navigate(
            R.id.getOrganizationByCarFragment,
            GetOrganizationByCarFragment.createArguments(
                registrationType = RegistrationType.REGISTRATION,
                addOrganization = isNeedToOpenGalmelor,
                carId = transportId
            ),
            navOptions {
                popUpTo(R.id.nav_registration) { inclusive = true }
                anim {
                    enter = R.anim.slide_in_right
                    exit = R.anim.slide_out_left
                    popEnter = R.anim.slide_in_left
                    popExit = R.anim.slide_out_right
                }
            }
        )
    }

    fun openMainWithTargetItem(id: Long, isNeedToOpenNotificationSettings: Boolean) {
        // Starts the main screen targeted at one item without finishing this activity.
        startActivity(
            MainActivity.createIntent(
                requireContext(),
                "tag_fines",
                bundleOf(
                    "target_item_id" to id,
                    "is_open_notification_settings" to isNeedToOpenNotificationSettings
                )
            )
        )
    }

    override fun focus() {
        binding.inputField.requestFocus()
    }

    override fun startErrorAnimation() {
        // The typed text pulses in the error colour and settles back on its own colour.
        val input = binding.inputField
        animateColorPulse(requireContext(), input.currentTextColor) { color ->
            input.setTextColor(color)
        }.start()
    }

    override fun showBanners(banners: List<*>) {
        // Clearing first makes repeated calls replace the banners rather than append duplicates.
        binding.contentLayout.removeAllViews()
        BannerBinder.bind(binding.contentLayout, banners) { banner, bundle ->
            promoDataPresenter.onWidgetClick(banner, bundle)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after creation, so the presenter restarts
        // its flow each time the screen comes back.
        presenter.onScanAgain()
    }

    companion object {

        fun newInstance(
            type: RegistrationType,
            grz: String,
            isShowGrz: Boolean = false,
            transportId: Long? = null,
            organizationId: Long? = null,
            isNeedToOpenOrganization: Boolean = false,
            isAddGalmelor: Boolean = false,
            isRegistrationFlow: Boolean = false
        ): AddStsFragment {
            // Delegates to buildArgs so that this path and the navigation-graph path produce
            // identical argument keys.
            return AddStsFragment().apply {
                arguments = buildArgs(
                    type,
                    grz,
                    isShowGrz,
                    transportId,
                    organizationId,
                    isNeedToOpenOrganization,
                    isAddGalmelor,
                    isRegistrationFlow
                )
            }
        }

        fun buildArgs(
            type: RegistrationType,
            grz: String,
            isShowGrz: Boolean = false,
            transportId: Long? = null,
            organizationId: Long? = null,
            isNeedToOpenOrganization: Boolean = false,
            isAddGalmelor: Boolean = false,
            isRegistrationFlow: Boolean = false
        ): Bundle {
            // The type is stored as type.value rather than as the enum. The nullable ids are put
            // in even when null, so a reader has to tolerate null values under these keys.
            return bundleOf(
                "argument_grz" to grz,
                "argument_type" to type.value,
                "argument_is_show_grz" to isShowGrz,
                "argument_organization_id" to organizationId,
                "argument_transport_id" to transportId,
                "argument_is_need_to_open_organization" to isNeedToOpenOrganization,
                "argument_is_add_galmelor" to isAddGalmelor,
                "argument_is_registration_flow" to isRegistrationFlow
            )
        }
    }
}
