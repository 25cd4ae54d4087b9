/*
 * Screen for adding a vehicle to a policy by entering its plate number. onViewReady wires the
 * toolbar, header, submit button, plate keyboard and plate input, in that order. A valid full
 * number goes to a Moxy presenter, which drives the screen through the AddPolicyCarView methods.
 * showProgress and showForm swap the progress bar with the form group. setVehiclePlate opens the
 * STS registration step. openActivityFromPayload shows an error toast. The input is cleared when
 * the form is shown and on every resume.
 */
package policy.addcar.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.arguments.addFragment
import app.base4.BaseViewBindingFragment
import app.common.getErrorMessage
import app.common.setTintRes
import app.common.showToast
import app.transport.PlateFormats
import policy.addcar.ui.AddPolicyCarBinding as FormBinding
import ru.syredex.android.registration.inner.car.sts.AddStsFragment
import keyboard.KeyboardBinder
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.input.KeyboardLayout
import ru.syredex.android.policy.add.car.AddPolicyFormCarPresenter
import ru.syredex.android.registration.RegistrationActivity
import ui.text.setFragmentStatusBarColor

class AddPolicyCarFragment : BaseViewBindingFragment<FormBinding>(), AddPolicyCarView {

    /**
     * The presenter comes from the app-level factory, and Moxy keeps it for this fragment.
     */
    private val presenter: AddPolicyFormCarPresenter by moxyPresenter {
        App.instance.addPolicyFormCarPresenter()
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?) = FormBinding.inflate(inflater, parent, false)

    override fun onViewReady() {
        setFragmentStatusBarColor(R.color.white)
        setupToolbar()
        bindVehicleInfo()
        bindSubmitButton()
        setupKeyboard()
        setupNumberInput()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            close()
        }
    }

    private fun bindVehicleInfo() {
        binding.header.apply {
            ivIcon.setImageResource(R.drawable.ic_vehicle_gray)
            ivIcon.setTintRes(R.color.colorAccent)
            tvTitle.setText(R.string.policy_add_title)
            tvSubtitle.setText(R.string.policy_add_subtitle)

            // The info button calls presenter.resetForm. The view's own resetForm below only opens
            // the info dialog, so it does not clear the input.
            infoButton.setOnClickListener {
                presenter.resetForm()
            }
        }
    }

    private fun bindSubmitButton() {
        binding.button.setOnClickListener {
            // Invalid input never reaches the presenter; the input shows its own error instead.
            if (binding.input.isValid) {
                presenter.onVehiclePlateEntered(binding.input.fullNumber)
            } else {
                binding.input.showError()
            }
        }
    }

    private fun setupNumberInput() {
        binding.input.apply {
            resetInput()
            // Only the first plate format is used, both for the masks and, through its first
            // entry, for the hint.
            setNumberMasks(PlateFormats.INSTANCE.firstFormat)
            setHint(PlateFormats.INSTANCE.firstFormat[0])

            // For each character set the input reports, letter keys are turned off when the set
            // has no letter, and digit keys when it has no digit. For example, a set of only
            // digits leaves just the number keys usable.
            setCharListener {
                binding.keyboard.setLettersDisable(it.none(Char::isLetter))
                binding.keyboard.setNumbersDisable(it.none(Char::isDigit))
            }
        }
    }

    private fun setupKeyboard() {
        binding.keyboard.apply {
            // Binds the keyboard to the host activity. requireActivity throws if the fragment is
            // not attached.
            with(KeyboardBinder) { bindKeyboard(requireActivity()) }
            setKeyboard(KeyboardLayout(context, R.xml.keyboard_plate))
        }
    }

    override fun showForm() {
        binding.progressBar.visibility = View.GONE
        binding.groupAddCar.visibility = View.VISIBLE
        binding.input.resetInput()
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        binding.groupAddCar.visibility = View.GONE
    }

    /**
     * Only reads an error message from the payload and shows it as a toast. Nothing happens when
     * the fragment has no context.
     */
    override fun openActivityFromPayload(payload: Bundle) {
        context?.run {
            showToast(payload.getErrorMessage(this))
        }
    }

    override fun setVehiclePlate(plate: String) {
        openRegistration(plate)
    }

    override fun resetForm() {
        showInfoDialog()
    }

    override fun showInfoDialog() {
        InfoDialogFragment().show(parentFragmentManager, null)
    }

    /**
     * Finishes the whole host activity, not just this fragment. Does nothing when detached.
     */
    fun close() {
        activity?.finish()
    }

    /**
     * Adds the STS step as a new fragment in ADD mode, with the plate prefilled and shown.
     */
    override fun openRegistration(vehiclePlate: String) {
        addFragment(
                fragment = AddStsFragment.newInstance(
                        RegistrationActivity.RegistrationType.ADD,
                        grz = vehiclePlate,
                        isShowGrz = true
                )
        )
    }

    override fun onResume() {
        super.onResume()
        // Clears the plate each time the screen resumes, for example after returning from the STS
        // step.
        binding.input.resetInput()
    }

    companion object

}
