/*
 * Collects a street, building and flat from three text fields and passes them to the presenter.
 * The presenter answers through the ThanksView callbacks: showErrors marks empty fields and
 * openThanks shows the thanks sheet. The submit button and the Done key on the flat field both run
 * submitForm. The binding is created in onCreateView, and every later method dereferences it with
 * !!, so they rely on the view existing.
 */
package ru.syredex.android.communal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import base.BaseMvpFragment
import moxy.ktx.moxyPresenter
import app.common.addTextChangedListener
import app.common.getEditTextString as getTextValue
import app.common.UiUtils.setError
import app.feature.thanks.ThanksView
import ru.syredex.android.common.app.App
import ru.zengalt.fines.R
import app.ui.binding.CommunalBinding
import ru.syredex.android.communal.thanks.CommunalThanksDialog

class CommunalFragment : BaseMvpFragment(R.layout.fragment_communal), ThanksView {

    private var binding: CommunalBinding? = null

    private val presenter by moxyPresenter { App.appComponent.communalPresenter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CommunalBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            toolbar.title = toolbar.resources.getString(R.string.communal_toolbar_title)
            toolbar.setNavigationOnClickListener {
                // The back arrow leaves through the presenter to the main screen rather
                // than popping the back stack.
                presenter.onSubmit()
            }

            submitButton.setOnClickListener {
                submitForm()
            }

            setInputListeners()
        }
    }

    private fun setInputListeners() {
        binding!!.run {
            // Editing a field clears only that field's error; the mark returns only if showErrors
            // runs again after the next submit.
            tilStreet.addTextChangedListener { _, _, _, _ ->
                setError(tilStreet, false)
            }
            tilBuilding.addTextChangedListener { _, _, _, _ ->
                setError(tilBuilding, false)
            }
            tilFlat.addTextChangedListener { _, _, _, _ ->
                setError(tilFlat, false)
            }
            tilFlat.editText?.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitForm()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
    }

    private fun submitForm() {
        val binding = binding!!

        presenter.validateAddress(
            binding.tilStreet.getTextValue(),
            binding.tilBuilding.getTextValue(),
            binding.tilFlat.getTextValue()
        )
    }

    override fun showErrors(isStreetEmpty: Boolean, isBuildingEmpty: Boolean, isFlatEmpty: Boolean) {
        binding!!.run {
            // Each flag sets or clears its own field, so a field filled in since the last submit
            // loses its old error.
            setError(tilStreet, isStreetEmpty)
            setError(tilBuilding, isBuildingEmpty)
            setError(tilFlat, isFlatEmpty)
        }
    }

    override fun openThanks() {
        // No tag is given, so each call adds a new sheet to the child fragment manager.
        CommunalThanksDialog().show(childFragmentManager, null)
    }
}
