/*
 * The fragment inflates TransferCodeBinding and binds the in-app keyboard to the code field. Taps
 * go to UserTransferPresenter, which answers through the HelpView methods here: they animate an
 * error, open the user-transfer commission dialog or open the offer document.
 */
package help

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base4.BaseViewBindingFragment
import app.commission2.CommissionInfoDialog
import app.common.setClickableText
import app.ui.binding.TransferCodeBinding
import keyboard.KeyboardBinder
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.input.KeyboardLayout
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.registration.inner.transfer.UserTransferPresenter

/**
 * The registration's page for a new device: the code shown on the old device is typed on the in-app keyboard and
 * sent to the transfer process screen. UserTransferPresenter drives it.
 */
class HelpFragment : BaseViewBindingFragment<TransferCodeBinding>(), HelpView {

    /**
     * moxyPresenter creates the presenter once through the app component, and Moxy keeps it while
     * the fragment is recreated.
     */
    private val presenter: UserTransferPresenter by moxyPresenter { App.appComponent().userTransferPresenter() }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        TransferCodeBinding.inflate(inflater, container, false)

    override fun initKeyboardAndEditTextFields() = with(binding) {
        with(KeyboardBinder) { keyboard.bindKeyboard(activity, R.xml.keyboard_hide) }
        keyboard.setKeyboard(KeyboardLayout(requireContext(), R.xml.dl_keyboard))
        // Input comes only from the bound keyboard, as on the other number screens.
        transferCodeInput.setOnTouchListener { _, _ -> true }
        transferCodeInput.requestFocus()
        // requestFocus returns a Boolean, so the closing Unit makes this expression body return
        // Unit, as the override expects.
        Unit
    }

    override fun setupListeners() = with(binding) {
        actionButton.setOnClickListener {
            // The typed text goes together with isComplete, so the presenter receives both the
            // value and whether the field is filled.
            presenter.submitTransferCode(transferCodeInput.text.toString(), transferCodeInput.isComplete())
        }
        icon.setOnClickListener { presenter.showCodeScreen() }
    }

    override fun initOfferField(title: String, code: String) {
        // setClickableText gets the title and the code, and its click asks the presenter for
        // showTransferHint.
        binding.thirdText.setClickableText(title, code) { presenter.showTransferHint() }
    }

    override fun showErrorAnimation() = binding.transferCodeInput.animateTextColor()

    override fun openHelpDialog() = CommissionInfoDialog
        .newInstance(CommissionInfoDialog.CommissionType.USER_TRANSFER)
        .show(parentFragmentManager, null)

    override fun openDocumentScreen(docId: String) =
        startActivity(DocumentActivity.createIntent(requireContext(), docId, DocumentPresenter.Type.OFFER))
}
