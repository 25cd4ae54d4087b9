/*
 * Shows a numeric input field with an in-app keyboard, hands typed text and clicks to a moxy
 * presenter, and carries out the presenter's UinView calls by setting text, errors, button state
 * and progress, or by navigating. Navigation either replaces the activity's main container with a
 * payment dialog fragment or starts an activity. Fragment results go two ways: an enable flag goes
 * to child fragments on every resume, and a pager position goes to the parent manager.
 */
package uin.second.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import app.base2.LoadingDialog
import app.base4.BaseViewBindingFragment
import app.common.addTextChangedListener
import app.common.getEditTextString
import app.common.listenForResults
import app.common.setTextSafely
import app.common.setTintRes
import app.ui.binding.SecondRenbeLixBinding
import keyboard.KeyboardBinder
import moxy.ktx.moxyPresenter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.input.KeyboardLayout
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.uin.about.RenbeLixAboutActivity
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.uin.second.SecondRenbeLixPresenter
import app.prepay.PrepayData
import uin.pay.RenbeLixDialog

internal class SecondRenbeLixFragment : BaseViewBindingFragment<SecondRenbeLixBinding>(),
    UinView {
    /**
     * The moxy delegate builds the presenter from the app component, so the fragment never
     * constructs it.
     */
    val presenter: SecondRenbeLixPresenter by moxyPresenter {
        App.appComponent.secondRenbeLixPresenter()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SecondRenbeLixBinding = SecondRenbeLixBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Result listening goes to the presenter; the manager argument is null when no activity is
        // attached.
        this.listenForResults(
            presenter,
            this.activity?.supportFragmentManager
        )
    }

    override fun onResume() {
        super.onResume()
        // Focus goes back to the input field each time the screen returns to the foreground.
        binding.tilUin.requestFocus()
        // This is sent on every resume, so children get the flag again; a result with no listener
        // yet is held until one registers.
        childFragmentManager.setFragmentResult(
            "enable_decoding_request_key",
            bundleOf("enable_decoding_extra_key" to true)
        )
    }

    override fun onViewReady() {
        // Binds the in-app keyboard view to the host activity through KeyboardBinder's extension
        // scope.
        with(KeyboardBinder) { binding.keyboardView.bindKeyboard(activity) }
        binding.keyboardView.setKeyboard(KeyboardLayout(binding.keyboardView.context, R.xml.keys_numbers))
        binding.keyboardView.setLettersDisable(true)
        // Both focus handlers are empty, so focus changes on the field do nothing here.
        binding.tilUin.setOnFocusChangeListener { view, hasFocus ->
            onTilFocusChanged(
                view,
                hasFocus
            )
        }
        // Both touch handlers return true, so they consume every touch on the field and its
        // EditText and keep the view's default touch handling from running.
        binding.tilUin.setOnTouchListener { view, motionEvent -> onTilTouch(view, motionEvent) }
        binding.tilUin.editText?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            onEditTextFocusChanged(
                view,
                hasFocus
            )
        }
        binding.tilUin.editText?.setOnTouchListener { view, motionEvent ->
            onEditTextTouch(
                view,
                motionEvent
            )
        }
        // Reports a length to the presenter by joining the three text pieces and measuring the
        // result, so pieces of 2, 1 and 0 characters give 3.
        binding.tilUin.addTextChangedListener { before, _, new, after ->
            presenter.onScrollChanged((before + new + after).length)
        }
        binding.ivOderQrScan.setOnClickListener { view -> onQrScanClick(view) }
        binding.btnOffer.setOnClickListener { view -> onOfferClick(view) }
        binding.btnNext.setOnClickListener { view -> onNextClick(view) }
        binding.tvOffer.isGone = true
        binding.btnNext.setText(R.string.uin_second_screen_button_title)
    }

    private fun onTilFocusChanged(
        view: View,
        hasFocus: Boolean
    ) {
    }

    private fun onTilTouch(
        view: View,
        motionEvent: MotionEvent
    ): Boolean = true

    private fun onEditTextFocusChanged(
        view: View,
        hasFocus: Boolean
    ) {
    }

    private fun onEditTextTouch(
        view: View,
        motionEvent: MotionEvent
    ): Boolean = true

    private fun onQrScanClick(view: View) {
        presenter.onQrScanClicked()
    }

    private fun onOfferClick(view: View) {
        presenter.onHelpClicked()
    }

    private fun onNextClick(view: View) {
        // The field text is read at click time and passed unchanged to the presenter.
        val uin = binding.tilUin.getEditTextString()
        presenter.renbeLix(uin)
    }


    override fun hideError() {
        binding.tilUin.error = ""
    }

    override fun setUin(uin: String) {
        binding.tilUin.setTextSafely(uin)
        // Moves the cursor past the last character, for example to index 3 after setting 123.
        binding.tilUin.editText?.setSelection(uin.length)
    }

    override fun showUinError(@StringRes resId: Int) {
        binding.tilUin.error = getString(resId)
    }

    override fun showError(errorMessage: String) {
        this.context?.let {
            MaterialAlertDialogBuilder(it)
                .setTitle(R.string.popup_error_title)
                .setMessage(errorMessage)
                .setPositiveButton(
                    R.string.popup_error_ok_button_title
                ) { dialog, _ ->
                    run {
                        dialog.dismiss()
                    }
                }
                .setOnCancelListener { dialog ->
                    run {
                        dialog.dismiss()
                    }
                }.let {
                    // The dialog is not cancelable and is not canceled by outside touches, so Back
                    // and taps outside it leave it open.
                    it.setCancelable(false).create()
                }.apply {
                    setCanceledOnTouchOutside(false)
                }.show()
        }
    }

    override fun openPaidScreen(uin: String, data: UinInfoNumberData?) {
        // Replaces the main container, and the back stack entry lets Back restore the replaced
        // fragment; requireActivity throws when the fragment is detached.
        requireActivity().supportFragmentManager.let {
            it.beginTransaction()
                .replace(
                    R.id.mainContainer,
                    RenbeLixDialog.newInstance(uin, data)
                )
                .addToBackStack(null)
                .commit()
        }
    }

    override fun openPrepayScreen(infoData: PrepayData, openFrom: String) {
        // Returns without opening anything when the fragment has no context.
        val context = this.context ?: return

        val current = infoData.debtType
        // A null id becomes an empty list, so each list holds at most one debt.
        val fineIds = listOfNotNull(infoData.fineId)
        val orderIds = listOfNotNull(infoData.orderId)
        val taxIds = listOfNotNull(infoData.taxId)

        // uinInfo goes to the activity as its package token, and the target string goes as its
        // click event.
        val packageToken = infoData.uinInfo
        val screenName = context.getString(R.string.prepay_full_report_target)
        startActivity(
            PrepayActivity.buildIntent(
                context,
                current,
                fineIds,
                orderIds,
                taxIds,
                packageToken,
                openFrom = openFrom,
                clickEvent = screenName
            )
        )
    }

    override fun openInfoScreen() {
        context?.let {
            startActivity(
                Intent(
                    it,
                    RenbeLixAboutActivity::class.java
                )
            )
        }
    }

    override fun checkPermission() {
        // Does no permission work itself; it only publishes the pager result.
        this.publishPagerResult()
    }

    override fun showQrScanButton(show: Boolean) {
        binding.ivOderQrScan.isVisible = show
    }

    override fun enableCheckButton(enable: Boolean) {
        binding.btnNext.isEnabled = enable
        // An enabled button is tinted with the primary color, a disabled one with the divider
        // color.
        binding.btnNext.setTintRes(
            if (enable) R.color.color_primary else R.color.divider
        )
    }

    override fun showProgress(show: Boolean) {
        // Show and dismiss both go through the parent fragment manager, so they act on the same
        // dialog host.
        if (show) {
            LoadingDialog.show(parentFragmentManager)
        } else {
            LoadingDialog.dismiss(parentFragmentManager)
        }
    }

    fun publishPagerResult() {
        // The ktx setFragmentResult sends to the parent fragment manager, where a listener for the
        // pager key receives position 0.
        setFragmentResult(
            requestKey = PAGER_REQUEST_KEY,
            result = bundleOf(
                PAGER_EXTRA_KEY to PAGER_POSITION_UIN_FIRST_SECOND
            )
        )
    }

    companion object {
        private const val PAGER_REQUEST_KEY = "pager_request_key"
        private const val PAGER_EXTRA_KEY = "pager_extra_key"
        private const val PAGER_POSITION_UIN_FIRST_SECOND = 0
    }
}
