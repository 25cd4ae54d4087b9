/*
 * Lets the user enter an INN and hands every user action to AddInnPresenter, which calls back
 * through the TaxView methods to show errors, a loading dialog or the next screen. The fragment's
 * arguments go both to the presenter and to applyTaxDocsMode, so one flag sets what the presenter
 * gets and what the layout shows. Events meant for the host are posted as fragment results on the
 * parent manager under "request_key_tax_docs", with one boolean argument naming the event. The
 * help dialog answers the same way under its own key, and listenForPassportHelp passes that answer
 * back to the presenter.
 */
package app.inn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.base2.LoadingDialog
import app.base4.BaseFragment
import app.common.TextChangeWatcher
import app.common.getEditTextString
import app.common.getErrorMessage
import app.common.hideKeyboard
import app.common.setClickableText
import app.common.setTextIfNotNull
import app.common.showToast
import app.config.HelpTexts
import app.config.SetupTextsView
import app.config.TextInfo
import app.navigation.ScreenId
import app.ui.binding.InputFormBinding
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.configurablefeatures.ScreenConfigPresenter
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.main.MainActivity
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.AddTaxDocsActivity
import ru.syredex.android.taxes.add.inn.AddInnPresenter

class InnFragment : BaseFragment(R.layout.input_form), TaxView, SetupTextsView {

    companion object {
        /**
         * The flag is the only argument; a fragment built without this factory has no arguments,
         * and every reader then falls back to false or an empty bundle.
         */
        fun newInstance(isFromAddTaxDocs: Boolean): InnFragment {
            return InnFragment().apply {
                arguments = bundleOf(
                    "argument_is_from_tax_docs" to isFromAddTaxDocs
                )
            }
        }
    }

    /**
     * The presenter is given the same bundle the fragment reads, or Bundle.EMPTY when none was
     * set, so it never receives null.
     */
    private val presenter: AddInnPresenter by moxyPresenter {
        App.appComponent().addInnPresenter().apply {
            this.setArguments(this@InnFragment.arguments ?: Bundle.EMPTY)
        }
    }

    private val screenConfigPresenter: ScreenConfigPresenter by moxyPresenter {
        ScreenConfigPresenter.create(ScreenId.SCREEN_ID_ADD_TAX_DOCS)
    }

    private var _binding: InputFormBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; any call outside that window, such as
     * a late presenter callback, throws on the !!.
     */
    private val binding: InputFormBinding get() = _binding!!

    override fun hideInnInputError() {
        binding.inputLayout.error = null
    }

    override fun showInnInputError(@StringRes messageRes: Int) {
        binding.inputLayout.error = getString(messageRes)
    }

    override fun showRegistrationActions(isVisible: Boolean) {
        binding.hintInclude.skipRegistrationButton.isVisible = isVisible
    }

    override fun openInnHelp() {
        // Built without newInstance, so the dialog has no arguments and its passport-search frame
        // defaults to visible. It is shown on the same manager this fragment listens on, so its
        // result reaches listenForPassportHelp.
        PassportSearchHelpDialog().show(parentFragmentManager, null)
    }

    override fun hideKeyboard() {
        val context = context ?: return
        val view = view ?: return
        hideKeyboard(context, view)
    }

    override fun openAddPassport() {
        val activity = activity ?: return
        startActivity(
            AddTaxDocsActivity.createIntent(
                activity,
                addType = TaxDocType.PASSPORT
            )
        )
        // Finishing right after starting the new activity takes this screen off the back stack, so
        // going back from the passport flow does not land here again.
        activity.finish()
    }

    override fun openTaxDocsAddPassport() {
        // The host tells events apart by the boolean argument name; sendAcceptClick and
        // onRegistrationClick post to the same key with other names.
        parentFragmentManager.setFragmentResult(
            "request_key_tax_docs",
            bundleOf(
                "request_arg_help_open_passport" to true
            )
        )
    }

    override fun openTaxes(docNumber: String) {
        val context = context ?: return
        val intent = MainActivity.createIntent(context, "tag_taxes").apply {
            putExtra("extra_added_doc_number", docNumber)
        }
        startActivity(intent)
    }

    override fun showLoading() {
        // Shown on childFragmentManager, and showContent dismisses it from that same manager;
        // using another manager would leave the dialog open.
        LoadingDialog.show(childFragmentManager)
    }

    override fun showContent() {
        LoadingDialog.dismiss(childFragmentManager)
    }

    override fun sendAcceptClick() {
        parentFragmentManager.setFragmentResult(
            "request_key_tax_docs",
            bundleOf("request_arg_child_accept_click" to true)
        )
    }

    override fun showError(payload: Bundle) {
        val context = context ?: return
        // The toast text is built from the payload by getErrorMessage, so it depends on what the
        // presenter put into the bundle.
        context.showToast(payload.getErrorMessage(context))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = InputFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the views can be released; any binding access after this point
        // throws.
        _binding = null
        super.onDestroyView()
    }

    override fun onBindViews(view: View): Unit = with(view) {
        binding.actionsInclude.toolbar.setNavigationOnClickListener(::onBackClick)
        setupInnInput()
        listenForPassportHelp()

        binding.clearIcon.setOnClickListener(::onHelpClick)
        binding.button.setOnClickListener(::onSubmitClick)
        applyTaxDocsMode()
        setupOfferText()
    }

    private fun setupInnInput() {
        binding.inputLayout.editText?.apply {
            // Each edit of the text calls onSearchClicked; only the done key and the button pass
            // the current text to onNumberChanged.
            TextChangeWatcher.addTextChangedListener(this) { _, _, _, _ ->
                presenter.onSearchClicked()
            }
            // The "done" key on the keyboard submits the entered INN
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    presenter.onNumberChanged(binding.inputLayout.getEditTextString())
                    // Returning true marks the action as handled; false lets other IME actions
                    // keep their default behaviour.
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onHelpClick(view: View) {
        presenter.onHelpClicked()
    }

    private fun onSubmitClick(view: View) {
        presenter.onNumberChanged(binding.inputLayout.getEditTextString())
    }

    private fun listenForPassportHelp() {
        // With this fragment as lifecycle owner, results are delivered only while it is at least
        // started, and the listener is removed when it is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "request_inn_key_help_open_passport",
            this
        ) { key, args ->
            presenter.onHelpResult(key, args)
        }
    }

    private fun applyTaxDocsMode() {
        // If the arguments or the key are missing this is false, and the full layout with toolbar,
        // icon and title stays as inflated.
        if (arguments?.getBoolean("argument_is_from_tax_docs", false) ?: false) {
            binding.actionsInclude.toolbar.isVisible = false
            binding.iconImage.isVisible = false
            binding.titleView.isVisible = false
            // The caption is shown only in this mode; setupTexts may replace its text.
            binding.captionView.isVisible = true
        }
    }

    private fun setupOfferText() {
        binding.hintInclude.skipRegistrationButton.setOnClickListener(::onRegistrationClick)

        // Only the linkText part of fullText opens the offer document; the rest of the text stays
        // plain.
        binding.hintInclude.tvOffer.setClickableText(
            fullText = getString(R.string.offer_text),
            linkText = getString(R.string.offer_link),
        ) {
            activity?.let { activity ->
                startActivity(
                    DocumentActivity.createIntent(
                        activity,
                        getString(R.string.image_button_personal),
                        DocumentPresenter.Type.OFFER
                    )
                )
            }
        }
    }

    private fun onRegistrationClick(view: View) {
        parentFragmentManager.setFragmentResult(
            "request_key_tax_docs",
            bundleOf("request_arg_child_skip_registration_click" to true)
        )
    }

    override fun setupTexts(dictionary: Map<String, TextInfo>) {
        val addTaxDocsTexts = HelpTexts.addTaxDocsTexts

        // A dictionary without an entry under innDescription gives null here, so the caption keeps
        // its current text.
        binding.captionView.setTextIfNotNull(dictionary[addTaxDocsTexts.innDescription]?.text)
    }
}
