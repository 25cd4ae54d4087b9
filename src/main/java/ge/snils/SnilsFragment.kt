/*
 * Form screen where the user enters a SNILS number plus surname, name and patronymic, driven by a
 * Moxy presenter that calls back through the SnilsView methods below. Submitting trims the name
 * fields and sends the SNILS and a map keyed by each TextInputLayout's id to the presenter.
 * Validation errors come back keyed by the same ids, so both sides must agree on them. The
 * tax-docs flag set in newInstance reaches the presenter through the arguments and also controls
 * which header views stay visible.
 */
package ge.snils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import app.base2.LoadingDialog
import app.base4.BaseViewBindingFragment
import app.commission2.CommissionInfoDialog
import app.common.SpaceCollapsingWatcher
import app.common.TextChangeWatcher
import app.common.applyMaskToEditText
import app.common.applyRequiredMarkAndNormalizeBulletsForRequiredText
import app.common.getEditTextString
import app.common.getErrorMessage
import app.common.hideKeyboard
import app.common.setTextIfNotNull
import app.common.showToast
import app.common.trimEditText
import app.config.HelpTexts
import app.config.SetupTextsView
import app.config.TextInfo
import app.navigation.ScreenId
import app.ui.binding.InputFormBinding2
import com.google.android.material.textfield.TextInputLayout
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.configurablefeatures.ScreenConfigPresenter
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.main.MainActivity

class SnilsFragment : BaseViewBindingFragment<InputFormBinding2>(), SnilsView, SetupTextsView {

    /**
     * The presenter gets the fragment arguments, or Bundle.EMPTY when there are none, so it sees
     * the same tax-docs flag that applyTaxDocsVisibility reads.
     */
    private val presenter by moxyPresenter {
        App.component().addSnilsPresenter().apply {
            setArguments(this@SnilsFragment.arguments ?: Bundle.EMPTY)
        }
    }

    private val screenConfigPresenter by moxyPresenter {
        ScreenConfigPresenter.create(ScreenId.SCREEN_ID_ADD_TAX_DOCS)
    }

    companion object {

        /**
         * The flag is stored under the key applyTaxDocsVisibility reads back; a fragment created
         * without this factory reads it as false.
         */
        fun newInstance(isFromTaxDocs: Boolean): SnilsFragment {
            return SnilsFragment().apply {
                arguments = bundleOf("argument_is_from_tax_docs" to isFromTaxDocs)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): InputFormBinding2 {
        return InputFormBinding2.inflate(inflater, parent, false)
    }

    /**
     * Does nothing while the view is null; ids with no matching layout are skipped, and layouts
     * absent from the map keep whatever error they already show.
     */
    override fun showCredentialsValidationResult(validationResult: MutableMap<Int, String>) {
        validationResult.forEach { (id, errorText) ->
            view?.findViewById<TextInputLayout>(id)?.error = errorText
        }
    }

    /**
     * Skipped when detached; the added number reaches MainActivity, opened on the taxes tag, as
     * the extra_added_doc_number extra.
     */
    override fun openTaxes(number: String) {
        context?.let { ctx ->
            val intent = MainActivity.createIntent(ctx, "tag_taxes")
            intent.putExtra("extra_added_doc_number", number)
            startActivity(intent)
        }
    }

    override fun setupTexts(dictionary: Map<String, TextInfo>) {
        setTextIfNotNull(
            binding.tvSubtitle,
            dictionary[HelpTexts.addTaxDocsTexts.snilsDescription]?.text
        )
    }

    override fun showRegistrationActions(isVisible: Boolean) {
        binding.header.skipRegistrationButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun hideSnilsInputError() {
        binding.tilSnils.error = null
    }

    override fun openSnilsHelp() {
        CommissionInfoDialog
            .newInstance(CommissionInfoDialog.CommissionType.SNILS)
            .show(parentFragmentManager, null)
    }

    override fun showSnilsInputError(messageRes: Int) {
        binding.tilSnils.error = getString(messageRes)
    }

    /**
     * Returns silently when either the context or the view is gone.
     */
    override fun hideKeyboard() {
        hideKeyboard(context ?: return, view ?: return)
    }

    /**
     * Dismisses the dialog that showLoading put in the same childFragmentManager.
     */
    override fun showContent() {
        LoadingDialog.dismiss(childFragmentManager)
    }

    override fun showLoading() {
        LoadingDialog.show(childFragmentManager)
    }

    /**
     * The toast text comes from the payload and needs a context, so nothing shows when detached.
     */
    override fun showError(payload: Bundle) {
        context?.let { showToast(it, payload.getErrorMessage(it)) }
    }

    override fun onBindViews(view: View): Unit = with(view) {
        binding.footer.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        setupSnilsField()

        binding.avatar.setOnClickListener { presenter.showCredentialsHelp() }
        binding.button.setOnClickListener { this@SnilsFragment.submitForm() }

        applyTaxDocsVisibility()
        setupOffer()
    }

    private fun setupSnilsField() {
        // The mask groups eleven digits as 3-3-3 and 2, so typing 12345678901 displays as
        // 123-456-789 01.
        binding.tilSnils.applyMaskToEditText("[000]-[000]-[000] [00]")
        binding.tilSnils.editText?.run {
            // Every text change, the mask's own edits included, calls presenter.showSnilsHelp; the
            // change details are ignored.
            TextChangeWatcher.addTextChangedListener(this) { _, _, _, _ ->
                presenter.showSnilsHelp()
            }
        }

        with(binding.info) {
            listOf(tilSurname, tilName, tilPatronymic).forEach {
                it.editText?.addTextChangedListener(SpaceCollapsingWatcher())
            }
            tilPatronymic.editText?.run {
                // The Done key on the last field submits just like the button, while other actions
                // return false so the default handling still runs.
                imeOptions = EditorInfo.IME_ACTION_DONE
                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        submitForm()
                        true
                    } else false
                }
            }
        }
    }

    private fun submitForm() {
        with(binding.info) {
            // Trimming must come before the reads below, otherwise the presenter would get values
            // with leading or trailing spaces; the SNILS field is not trimmed.
            trimEditText(tilSurname)
            trimEditText(tilName)
            trimEditText(tilPatronymic)

            val snils = binding.tilSnils.getEditTextString()
            // The map keys are layout ids, which showCredentialsValidationResult later uses to
            // find the fields to mark with errors.
            presenter.onSubmitClicked(
                snils,
                mapOf(
                    tilSurname.id to tilSurname.getEditTextString(),
                    tilName.id to tilName.getEditTextString(),
                    tilPatronymic.id to tilPatronymic.getEditTextString()
                )
            )
        }
    }

    private fun applyTaxDocsVisibility() {
        // Comparing with true turns a missing bundle or key into false, which keeps the full
        // layout.
        val isFromTaxDocs = arguments?.getBoolean("argument_is_from_tax_docs", false) == true
        // Views are only hidden or shown in the tax-docs case; otherwise they keep their layout
        // defaults.
        if (isFromTaxDocs) {
            binding.footer.toolbar.visibility = View.GONE
            binding.ivImage.visibility = View.GONE
            binding.tvTitle.visibility = View.GONE
            binding.tvSubtitle.visibility = View.VISIBLE
        }
    }

    private fun setupOffer() {
        binding.header.skipRegistrationButton.setOnClickListener {
            // The skip click is delivered to whatever listens for request_key_tax_docs on the
            // parent fragment manager, with the skip flag set to true.
            parentFragmentManager.setFragmentResult(
                "request_key_tax_docs",
                bundleOf("request_arg_child_skip_registration_click" to true)
            )
        }

        // The lambda runs when the offer link in the text is tapped; it opens the offer document
        // and is skipped if no activity is attached.
        binding.header.tvOffer.applyRequiredMarkAndNormalizeBulletsForRequiredText(
            getString(R.string.docs_offer),
            getString(R.string.docs_asterisk),
        ) {
            activity?.let { a ->
                startActivity(
                    DocumentActivity.createIntent(a, getString(R.string.offer_link), DocumentPresenter.Type.OFFER)
                )
            }
        }
    }
}
