/*
 * Hosts the form where a user enters a UIN: it forwards typing, submit, click and permission
 * outcomes to AddByUinPresenter and carries out the presenter's view commands, such as showing
 * text, errors and progress or opening the prepay, paid, about and document screens. Moxy creates
 * the presenter with this fragment's arguments, so the isFromTaxDocs flag from newInstance reaches
 * it. onBindViews wires the input field, the icon, submit and errorText handlers, then setupViews
 * for the helper block. onViewCreated subscribes the presenter to fragment results on the
 * activity's fragment manager. Progress is shown in one of two child dialogs, chosen by the isTax
 * flag.
 */
package tax.uin

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import app.base4.BaseViewBindingFragment
import app.ui.binding.FormInputBinding
import app.config.HelpTexts
import app.config.SetupTextsView
import app.config.TextInfo
import app.common.addTextChangedListener
import app.common.getEditTextString
import app.common.UiUtils.hideKeyboard
import app.common.listenForResults
import app.common.setClickableText
import app.common.UiUtils
import app.common.UiUtils.setTextSafely
import app.common.setTintRes
import app.common.UiUtils.showToast
import app.base2.LoadingDialog
import moxy.ktx.moxyPresenter
import app.navigation.ScreenId
import uin.pay.RenbeLixDialog
import app.prepay.PrepayData
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.configurablefeatures.ScreenConfigPresenter
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.taxes.add.uin.AddByUinPresenter
import ru.syredex.android.uin.about.RenbeLixAboutActivity
import ru.syredex.android.uin.entity.UinInfoNumberData

class AddByUinFragment : BaseViewBindingFragment<FormInputBinding>(), SetupTextsView, UinView {

    companion object {
        private const val ARG_IS_FROM_TAX_DOCS = "argument_is_from_tax_docs"
        private const val REQUEST_KEY_TAX_DOCS = "request_key_tax_docs"
        private const val REQUEST_ARG_CHILD_SKIP_REGISTRATION_CLICK = "request_arg_child_skip_registration_click"

        /**
         * Stores isFromTaxDocs under ARG_IS_FROM_TAX_DOCS. The presenter factory hands the whole
         * arguments bundle to setArguments, which is how the flag reaches the presenter.
         */
        fun newInstance(isFromTaxDocs: Boolean): AddByUinFragment {
            return AddByUinFragment().apply {
                arguments = bundleOf(ARG_IS_FROM_TAX_DOCS to isFromTaxDocs)
            }
        }

    }

    /**
     * Registered in a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires; the Boolean grant result goes to handleCameraResult.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { result -> handleCameraResult(result) }

    /**
     * Falls back to Bundle.EMPTY when the fragment was built without newInstance, so setArguments
     * never receives null.
     */
    private val presenter: AddByUinPresenter by moxyPresenter {
        App.appComponent.addByUinPresenter().apply {
            setArguments(arguments ?: Bundle.EMPTY)
        }
    }

    // Bound to this view by Moxy; not referenced directly.
    private val screenConfigPresenter: ScreenConfigPresenter by moxyPresenter {
        ScreenConfigPresenter.create(ScreenId.SCREEN_ID_ADD_TAX_DOCS)
    }

    /**
     * A grant continues the flow, while a denial routes to onSearchClicked instead.
     */
    private fun handleCameraResult(granted: Boolean) {
        if (granted) presenter.onContinueClicked() else presenter.onSearchClicked()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FormInputBinding {
        return FormInputBinding.inflate(inflater, container, false)
    }

    override fun setupTexts(dictionary: Map<String, TextInfo>) {
        val screenTexts = HelpTexts.addTaxDocsTexts
        // When the dictionary has no entry for the uinDescription key, null is passed, which
        // hides the text.
        UiUtils.setTextOrHide(binding.hintText, dictionary[screenTexts.uinDescription]?.text)
    }

    /**
     * CAMERA is requested only when the system reports that a rationale should be shown; in every
     * other case, including when the permission is already granted, onContinueClicked is called
     * directly without a request.
     */
    override fun checkPermission() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            resultLauncher.launch(Manifest.permission.CAMERA)
        } else {
            presenter.onContinueClicked()
        }
    }

    override fun setUin(uin: String) {
        setTextSafely(binding.inputLayout, uin)
    }

    override fun hideKeyboard() {
        // Does nothing when the fragment has no activity.
        activity?.let { hideKeyboard(it) }
    }

    /**
     * Skipped when there is no context. A missing fine, order or tax id becomes an empty list.
     */
    override fun openPrepayScreen(infoData: PrepayData, openFrom: String) {
        this.context?.also { context ->
            val intent = PrepayActivity.buildIntent(
                context,
                infoData.debtType,
                infoData.fineId?.let { listOf(it) } ?: emptyList(),
                infoData.orderId?.let { listOf(it) } ?: emptyList(),
                infoData.taxId?.let { listOf(it) } ?: emptyList(),
                infoData.uinInfo,
                openFrom = openFrom,
                clickEvent = context.getString(R.string.request_key_pay),
            )
            startActivity(intent)
        }
    }

    override fun showErrorUinInput() {
        // A non-null error text is shown with the field; hideError clears it by assigning an empty
        // string.
        binding.inputLayout.error = getString(R.string.error_invalid_input)
    }

    override fun openPaidScreen(uin: String, data: UinInfoNumberData?) {
        // requireActivity throws if the fragment is detached. The dialog replaces whatever
        // occupies the activity's R.id.dialog_container, and addToBackStack(null) lets Back pop it
        // and restore the earlier content.
        with(requireActivity().supportFragmentManager.beginTransaction()) {
            replace(R.id.dialog_container, RenbeLixDialog.newInstance(uin, data))
            addToBackStack(null)
            commit()
        }
    }

    override fun hideError() {
        binding.inputLayout.error = ""
    }

    /**
     * isTax chooses between TaxUinLoadingDialog with its countdown and the generic LoadingDialog,
     * both in childFragmentManager. A hide call must pass the same isTax as its matching show,
     * otherwise the other dialog is targeted and the shown one stays.
     */
    override fun showProgress(show: Boolean, isTax: Boolean) {
        if (isTax) {
            if (show) {
                TaxUinLoadingDialog.showDialog(childFragmentManager)
            } else {
                TaxUinLoadingDialog.dismissDialog(childFragmentManager)
            }
        } else {
            if (show) {
                LoadingDialog.show(childFragmentManager)
            } else {
                LoadingDialog.dismiss(childFragmentManager)
            }
        }
    }

    /**
     * title arrives as ready text and only subtitle is a resource id. The two are joined with a
     * newline into one toast, e.g. "Error" and a subtitle resolving to "Try again" give
     * "Error\nTry again".
     */
    override fun showErrorCustom(title: String, subtitle: Int) {
        val subtitleText = getString(subtitle)
        context?.also { context -> showToast(context, "$title\n$subtitleText") }
    }

    override fun showError(title: Int, subtitle: Int) {
        val titleText = getString(title)
        val subTitleText = getString(subtitle)
        context?.also { context -> showToast(context, "$titleText\n$subTitleText") }
    }

    override fun showQrScanButton(show: Boolean) {
        // Toggles errorText, whose click handler in onBindViews calls onCloseClicked.
        binding.errorText.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun enableCheckButton(enabled: Boolean) {
        with(binding.submitButton) {
            // The tint mirrors the state: blue when enabled, gray when disabled.
            isEnabled = enabled
            setTintRes(if (enabled) ru.syredex.android.R.color.blue else ru.syredex.android.R.color.gray)
        }
    }

    override fun showOffer(show: Boolean) {
        binding.helperBinding.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the activity's fragment manager, or null when the fragment has no activity.
        listenForResults(presenter, activity?.supportFragmentManager)
    }
    private fun setupViews() {
        with(binding.helperBinding) {
            // The skip-registration click is reported to the parent through onTaxDocsClick rather
            // than handled here.
            skipRegistrationButton.setOnClickListener { view ->
                onTaxDocsClick(view)
            }

            with(tvOffer) {
                // Renders the offer text with legal_act as a clickable part. Tapping it opens
                // DocumentActivity with type OFFER, which is skipped when the fragment has no
                // activity.
                setClickableText(
                    getString(R.string.we_offer_you), getString(R.string.legal_act)
                ) {
                    this@AddByUinFragment.activity?.let { activity ->
                        startActivity(
                            DocumentActivity.createIntent(
                                activity,
                                getString(R.string.offer),
                                DocumentPresenter.Type.OFFER
                            )
                        )
                    }
                }
            }

        }
    }

    override fun onBindViews(view: View) {
        with(view) {
            with(binding) {
                with(inputLayout) {
                    // The presenter receives the combined length of the before, new and after
                    // pieces, e.g. "12", "3" and "45" give 5; the second argument is ignored.
                    addTextChangedListener { before, _, new, after ->
                        presenter.onAttemptCountChanged((before + new + after).length)
                    }
                    // Only IME_ACTION_DONE submits and consumes the event; other actions return
                    // false so the default handling still runs.
                    editText?.setOnEditorActionListener { v, actionId, event ->
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            presenter.submitUin(this.getEditTextString())
                            true
                        } else false
                    }
                }

                iconView.setOnClickListener {
                    startActivity(
                        Intent(requireContext(), RenbeLixAboutActivity::class.java)
                    )
                }
                submitButton.setOnClickListener {
                    // Same submit path as the Done key, so both read the field through
                    // getEditTextString.
                    presenter.submitUin(inputLayout.getEditTextString())
                }
                errorText.setOnClickListener {
                    presenter.onCloseClicked()
                }
                // Runs here because it needs the binding, which is ready once onBindViews is
                // called.
                setupViews()
            }
        }
    }

    private fun onTaxDocsClick(view: View) {
        // Posts to the parent's fragment manager under REQUEST_KEY_TAX_DOCS with the skip flag set
        // to true. The Fragment Result API holds the result until a listener for that key is
        // registered.
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY_TAX_DOCS,
            bundleOf(REQUEST_ARG_CHILD_SKIP_REGISTRATION_CLICK to true)
        )
    }
}
