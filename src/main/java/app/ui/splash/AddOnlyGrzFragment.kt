/*
 * Runs a screen where a number is typed into a masked input through an on-screen keyboard, and
 * only forwards user actions to the presenter. The presenter reports back through the SplashView
 * callbacks, which show or hide a loading dialog, flash or toast errors, open MainActivity or
 * finish the host activity. The view layer keeps no state of its own beyond the binding.
 */
package app.ui.splash

import app.common.showToast
import app.common.getErrorMessage
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base2.LoadingDialog
import app.base4.BaseViewBindingFragment
import app.common.getErrorMessage
import app.common.showToast
import app.transport.PlateFormats
import app.ui.binding.GrzEntryBinding
import keyboard.KeyboardBinder
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.input.KeyboardLayout
import ru.syredex.android.main.MainActivity

class AddOnlyGrzFragment : BaseViewBindingFragment<GrzEntryBinding>(), SplashView {

    /**
     * Moxy creates the presenter lazily, and readArguments runs before it is handed out; missing
     * fragment arguments are passed as an empty Bundle so the presenter never receives null.
     */
    private val presenter by moxyPresenter {
        App.appComponent.addOnlyGrzPresenter().also {
            it.readArguments(arguments ?: Bundle.EMPTY)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): GrzEntryBinding {
        return GrzEntryBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewReady() {
        with(binding) {
            icon.setOnClickListener { presenter.onBack() }

            actionButton.setOnClickListener {
                // Sends the completeness flag along with the text, so the presenter decides what
                // an incomplete entry means.
                presenter.onGrzEntered(
                    codeInput.isComplete(),
                    codeInput.getFullNumber()
                )
            }

            keyboard.apply {
                // The keyboard is bound to the host activity before its layout is assigned.
                with(KeyboardBinder) { bindKeyboard(activity) }
                setKeyboard(KeyboardLayout(context, R.xml.grz_qwerty))
            }

            codeInput.apply {
                focusEmptyPart()
                // Letter keys are disabled when the reported characters contain no letter, and
                // digit keys when they contain no digit, so only fitting key types stay usable.
                setCharListener {
                    keyboard.setLettersDisable(it.none(Char::isLetter))
                    keyboard.setNumbersDisable(it.none(Char::isDigit))
                }
                numberMasks = PlateFormats.INSTANCE.numberFormats
                // The hint shows the first mask, so an empty format list would throw here.
                setHint(numberMasks[0])
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus moves back to the first empty part each time the screen returns to the foreground.
        binding.codeInput.focusEmptyPart()
    }

    //region SplashView
    override fun openMainActivity() {
        // When the fragment is detached, activity is null and no navigation happens.
        activity?.let {
            startActivity(
                MainActivity.createIntent(it, "tag_fines")
            )
        }
    }

    override fun showLoading() {
        // The child fragment manager is used so that showContent can dismiss the same dialog.
        LoadingDialog.show(childFragmentManager)
    }

    override fun showContent() {
        LoadingDialog.dismiss(childFragmentManager)
    }

    override fun showErrorAnimation() {
        binding.codeInput.animateHintColor()
    }

    override fun showError(payload: Bundle) {
        context?.let {
            showToast(it, payload.getErrorMessage(it))
        }
    }

    override fun exit() {
        activity?.finish()
    }
    //endregion

    companion object
}
