/*
 * Shows a form for surname, name, patronymic, birth date and passport number, and hands the values
 * to a Moxy presenter for checking and submission. The fragment implements the view callbacks the
 * presenter invokes: clearing and collecting inputs, showing per-field errors, submitting,
 * toggling a loading dialog, showing errors as toasts and opening the taxes screen. Validation
 * results come back in a map keyed by the same TextInputLayout ids the fragment sent. Clicks on
 * accept and skip go to the parent fragment as results under one request key. The flag set in
 * newInstance decides whether the toolbar, icon and title are hidden.
 */
package app.form

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.base2.LoadingDialog
import app.base4.BaseViewBindingFragment
import app.common.SpaceCollapsingWatcher
import app.common.TextChangeWatcher
import app.common.UiUtils
import app.config.HelpTexts
import app.config.SetupTextsView
import app.config.TextInfo
import app.navigation.ScreenId
import app.ui.binding.DetailBinding2
import com.google.android.material.textfield.TextInputLayout
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.configurablefeatures.ScreenConfigPresenter
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.main.MainActivity
import ru.syredex.android.taxes.add.passport.AddPassportPresenter

class AddPassportFragment : BaseViewBindingFragment<DetailBinding2>(), PassportView, SetupTextsView {

    /**
     * Moxy builds the presenter lazily and passes it the fragment arguments, or an empty Bundle
     * when there are none, so setArguments never receives null.
     */
    private val presenter by moxyPresenter {
        App.appComponent.addPassportPresenter().apply {
            setArguments(this@AddPassportFragment.arguments ?: Bundle.EMPTY)
        }
    }

    // Only registered with Moxy; this fragment never reads it.
    private val screenConfigPresenter by moxyPresenter {
        ScreenConfigPresenter.create(ScreenId.SCREEN_ID_ADD_TAX_DOCS)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DetailBinding2.inflate(inflater, container, false)

    /**
     * Trims leading and trailing whitespace in place, so "  ab " becomes "ab". A null text becomes
     * "", and a layout without an EditText is left unchanged.
     */
    private fun clearText(textInputLayout: TextInputLayout) {
        val editText = textInputLayout.editText
        val text = editText?.text?.toString()
        editText?.setText(text?.trim() ?: "")
    }

    /**
     * Opens the main activity on the "tag_taxes" tab and passes the added number as an extra.
     * Nothing happens if the fragment is no longer attached and context is null.
     */
    override fun openTaxes(number: String) {
        context?.let {
            val intent = MainActivity.createIntent(it, "tag_taxes")
            intent.putExtra("extra_added_doc_number", number)
            startActivity(intent)
        }
    }

    /**
     * The button and the keyboard Done action in setupFields both call presenter.showInitialViews,
     * so both start the same flow.
     */
    override fun onBindViews(view: View): Unit = with(view) {
        binding.footer.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        setupFields()
        setupValidation()
        binding.button.setOnClickListener { presenter.showInitialViews() }
        configureToolbar()
        setupOffer()
    }

    /**
     * textInfo is null when the dictionary has no entry for the passport description key, and that
     * null is passed to setTextIfNotNull.
     */
    override fun setupTexts(dictionary: Map<String, TextInfo>) {
        val textInfo = dictionary[HelpTexts.addTaxDocsTexts.passDescription]
        UiUtils.setTextIfNotNull(binding.subtitle, textInfo?.text)
    }

    /**
     * Values are passed by position in the order surname, name, patronymic, birth date, passport
     * number, which must match the parameter order of submitPassport.
     */
    override fun requestAddPassport() {
        with(binding.content) {
            presenter.submitPassport(
                UiUtils.getEditTextString(includedBlock.tilSurname),
                UiUtils.getEditTextString(includedBlock.tilName),
                UiUtils.getEditTextString(includedBlock.tilPatronymic),
                UiUtils.getEditTextString(tilBirthDate),
                UiUtils.getEditTextString(tilPassportNumber)
            )
        }
    }

    override fun showRegistrationActions(isShow: Boolean) {
        binding.header.skipRegistrationButton.isVisible = isShow
    }

    /**
     * The keyboard is hidden only when both a context and a view exist.
     */
    override fun hideKeyboard() {
        context?.let { ctx -> view?.let { UiUtils.hideKeyboard(ctx, it) } }
    }

    override fun showContent() {
        // Dismisses the dialog that showLoading added to childFragmentManager, so both calls must
        // use the same manager.
        LoadingDialog.dismiss(childFragmentManager)
    }

    /**
     * The parent must listen on "request_key_tax_docs". The skip button in setupOffer uses the
     * same key with a different argument name, so the parent tells the two apart by that key.
     */
    override fun sendAcceptClick() {
        parentFragmentManager.setFragmentResult(
            "request_key_tax_docs",
            bundleOf("request_arg_child_accept_click" to true)
        )
    }

    override fun showLoading() {
        LoadingDialog.show(childFragmentManager)
    }

    override fun showError(payload: Bundle) {
        context?.let {
            UiUtils.showToast(it, UiUtils.getErrorMessage(payload, it))
        }
    }

    /**
     * Only the three name fields are trimmed before the map is built. The map keys are the
     * layouts' view ids, which showPassportValidationResult later resolves back to layouts.
     */
    override fun checkPassportInputs() {
        with(binding.content) {
            val layoutSurname = includedBlock.tilSurname
            val layoutName = includedBlock.tilName
            val layoutPatronymic = includedBlock.tilPatronymic
            val layoutDateOfBirth = tilBirthDate
            val layoutPassportNumber = tilPassportNumber
            clearText(layoutSurname)
            clearText(layoutName)
            clearText(layoutPatronymic)
            presenter.checkFields(
                mapOf(
                    layoutSurname.id to UiUtils.getEditTextString(layoutSurname),
                    layoutName.id to UiUtils.getEditTextString(layoutName),
                    layoutPatronymic.id to UiUtils.getEditTextString(layoutPatronymic),
                    layoutDateOfBirth.id to UiUtils.getEditTextString(layoutDateOfBirth),
                    layoutPassportNumber.id to UiUtils.getEditTextString(layoutPassportNumber)
                )
            )
        }
    }

    /**
     * Each key is cast to Int and each value to String?, so a key of any other type throws
     * ClassCastException. A null value clears that field's error. Ids not found in the view are
     * skipped through the safe call.
     */
    override fun showPassportValidationResult(validationResult: Map<*, *>) {
        for (entry in validationResult.entries) {
            val layoutRes = entry.key as Int
            val errorText = entry.value as String?
            val inputLayout = view?.findViewById<TextInputLayout?>(layoutRes)
            inputLayout?.error = errorText
        }
    }

    /**
     * Any edit to a field clears its error state, so an error from validation disappears as soon
     * as the user types. The birth date field gets the same clearing inside setupFocusHandling.
     */
    private fun setupValidation() {
        with(binding.content) {
            with(includedBlock.tilSurname) {
                UiUtils.addTextChangedListener(this) { _, _, _, _ ->
                    UiUtils.setErrorState(this@with, false)
                }
            }

            with(includedBlock.tilName) {
                UiUtils.addTextChangedListener(this) { _, _, _, _ ->
                    UiUtils.setErrorState(this@with, false)
                }
            }

            with(includedBlock.tilPatronymic) {
                UiUtils.addTextChangedListener(this) { _, _, _, _ ->
                    UiUtils.setErrorState(this@with, false)
                }
            }
            setupFocusHandling(tilBirthDate)
            with(tilPassportNumber) {
                UiUtils.addTextChangedListener(this) { _, _, _, _ ->
                    UiUtils.setErrorState(this@with, false)
                }
            }
        }
    }

    /**
     * Name fields collapse repeated spaces and disable keyboard suggestions.
     */
    private fun setupFields() {
        with(binding.content) {
            val layouts = listOf(
                includedBlock.tilSurname,
                includedBlock.tilName,
                includedBlock.tilPatronymic
            )
            for (layout in layouts) {
                layout.editText?.addTextChangedListener(SpaceCollapsingWatcher())
                layout.editText?.let { UiUtils.disableSuggestions(it) }
            }
            // The masks take digits only: birth date as dd.dd.dddd, for example 01.02.1990, and
            // passport number as four digits, a space and six digits, for example 1234 567890.
            UiUtils.applyMaskToEditText(tilBirthDate, "[00].[00].[0000]")
            UiUtils.applyMaskToEditText(tilPassportNumber, "[0000] [000000]")
            // Returning true consumes Done and runs the same action as the button. Any other
            // action returns false and keeps its default handling.
            tilPassportNumber.editText?.setOnEditorActionListener(TextView.OnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    presenter.showInitialViews()
                    return@OnEditorActionListener true
                }
                false
            })
        }
    }

    private fun configureToolbar() {
        // A missing argument counts as false, so the toolbar, icon and title stay as laid out and
        // only the embedded variant hides them.
        if (arguments?.getBoolean("argument_is_from_tax_docs", false) == true) {
            with(binding) {
                footer.toolbar.visibility = View.GONE
                icon.visibility = View.GONE
                title.visibility = View.GONE
                subtitle.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Adds its own error-clearing watcher, then wraps the existing focus listener instead of
     * replacing it. The date-format hint shows only while the field has focus and is blank
     * otherwise.
     */
    private fun setupFocusHandling(textInputLayout: TextInputLayout) {
        textInputLayout.editText?.let { editText ->
            TextChangeWatcher.addTextChangedListener(editText) { _, _, _, _ ->
                UiUtils.setErrorState(textInputLayout, false)
            }
            val focusChangeListener = editText.onFocusChangeListener
            editText.setOnFocusChangeListener { field, hasFocus ->
                (field as EditText).hint = if (hasFocus) {
                    getString(R.string.hint_type_date)
                } else {
                    ""
                }
                // Forwards to any listener set before this one so its behaviour is kept.
                focusChangeListener?.onFocusChange(field, hasFocus)
            }
            // Gain and drop focus once so the listener above sets the initial hint state.
            editText.requestFocus()
            editText.clearFocus()
        }
    }

    /**
     * The skip button reports to the parent. Only the part of the offer text matching targetText
     * is clickable, and it opens the offer document screen.
     */
    private fun setupOffer() {
        with(binding.header) {
            skipRegistrationButton.setOnClickListener {
                parentFragmentManager.setFragmentResult(
                    "request_key_tax_docs",
                    bundleOf("request_arg_child_skip_registration_click" to true)
                )
            }

            val text = getString(R.string.offer)
            val targetText = getString(R.string.offer_1_path_1)
            UiUtils.setClickableText(tvOffer, text, targetText) {
                activity?.let {
                    startActivity(
                        DocumentActivity.createIntent(
                            it,
                            getString(R.string.offer_document_title),
                            DocumentPresenter.Type.OFFER
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Stores the flag that configureToolbar reads when the views are bound.
         */
        fun newInstance(isFromTaxDocs: Boolean): AddPassportFragment {
            return AddPassportFragment().apply {
                arguments = bundleOf(
                    "argument_is_from_tax_docs" to isFromTaxDocs,
                )
            }
        }
    }
}
