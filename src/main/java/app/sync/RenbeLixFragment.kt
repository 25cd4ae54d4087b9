/*
 * Shows a screen where the user types a UIN, hands it to a Moxy presenter and reflects the
 * presenter's answers through the UinView callbacks. Input flows one way: text edits, the action
 * button, the scan icon and toolbar actions call presenter methods, and the presenter calls back
 * to toggle progress, errors, the offer label and the check button. A camera permission request
 * can be started by the presenter through checkPermission, and its outcome is routed back to the
 * presenter. The presenter's next screen is either PrepayActivity or a RenbeLixDialog placed in
 * the parent's fragment container.
 */
package app.sync

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import app.base4.BaseViewBindingFragment
import app.common.addTextChangedListener
import app.common.hideKeyboard
import app.common.listenForResults
import app.common.setClickableText
import app.common.setTextSafely
import app.common.setTintRes
import app.common.getEditTextString
import app.ui.binding.ToolbarLoadingBinding
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.uin.about.RenbeLixAboutActivity
import ru.syredex.android.uin.entity.UinInfoNumberData
import tax.uin.TaxUinLoadingDialog
import uin.pay.RenbeLixDialog
import app.prepay.PrepayData

class RenbeLixFragment : BaseViewBindingFragment<ToolbarLoadingBinding>(), UinView {

    /**
     * The presenter comes from the app component through the moxyPresenter delegate, so every view
     * callback below talks to that single instance.
     */
    private val presenter by moxyPresenter {
        App.component.renbeLixPresenter()
    }

    // Result of the camera permission request
    private val onPermissionResult = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isAllowed ->
        with(presenter) {
            // A grant calls the presenter's onContinueClicked; a denial calls its onSearchClicked.
            if (isAllowed) {
                onContinueClicked()
            } else {
                onSearchClicked()
            }
        }
    }

    /**
     * attachToParent is false because the fragment returns the inflated root itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ToolbarLoadingBinding.inflate(inflater, container, false)

    override fun interceptBackPress(): Boolean {
        // Back finishes the host activity rather than stepping back within it.
        activity?.finish()
        return true
    }

    override fun View.initViews() {
        with(binding) {
            with(toolbar) {
                setTitle(R.string.uin)
                setNavigationOnClickListener(::onBackClicked)
                inflateMenu(R.menu.menu_towr)
                setOnMenuItemClickListener(::onMenuItemSelected)
            }

            image1.setOnClickListener(::onScanClicked)
            // Reports the length of the text after each change
            inputLayout.addTextChangedListener { before, _, new, after ->
                presenter.onAttemptCountChanged((before + new + after).length)
            }
            // The button sends whatever text the field holds at click time.
            actionButton.setOnClickListener(::onContinueClicked)

            label2.setClickableText(
                getString(R.string.tow_pay_agreement),
                getString(R.string.tow_offer)
            ) {
                // The offer link opens the document screen with the OFFER type; it does nothing if
                // the fragment is detached.
                activity?.let {
                    startActivity(
                        DocumentActivity.createIntent(
                            it,
                            getString(R.string.uin_offer_title),
                            DocumentPresenter.Type.OFFER
                        )
                    )
                }
            }
        }
    }

    override fun showOffer(isVisible: Boolean) {
        binding.label2.isVisible = isVisible
    }

    override fun hideKeyboard() {
        activity?.let { hideKeyboard(it) }
    }

    override fun showQrScanButton(isVisible: Boolean) {
        binding.image1.isVisible = isVisible
    }

    override fun setUin(uin: String) {
        binding.inputLayout.setTextSafely(uin)
    }

    /**
     * isDialog picks the indicator: true uses the child-manager dialog, false the inline loading
     * view. Calls must be paired with the same isDialog to hide what was shown, since each branch
     * touches only one indicator.
     */
    override fun showProgress(isProgress: Boolean, isDialog: Boolean) {
        if (isDialog) {
            if (isProgress) {
                TaxUinLoadingDialog.showDialog(childFragmentManager)
            } else {
                TaxUinLoadingDialog.dismissDialog(childFragmentManager)
            }
        } else {
            if (isProgress) {
                binding.loadingView.show()
            } else {
                binding.loadingView.hide()
            }
        }
    }

    override fun checkPermission() {
        // The answer arrives in onPermissionResult above.
        onPermissionResult.launch(Manifest.permission.CAMERA)
    }

    override fun enableCheckButton(isEnabled: Boolean) = with(binding.actionButton) {
        this.isEnabled = isEnabled
        // The tint follows the enabled state: accent when enabled, the 20 variant when disabled.
        setTintRes(
            if (isEnabled) {
                R.color.tow_colorAccent
            } else {
                R.color.tow_colorAccent20
            }
        )
    }

    /**
     * A null fine, order or tax id becomes an empty list; a non-null one is wrapped as a single
     * element.
     */
    override fun openPrepayScreen(infoData: PrepayData, openFrom: String) {
        // Nothing is started when the fragment has no context; clickEvent is read from a string
        // resource.
        context?.let {
            startActivity(
                PrepayActivity.buildIntent(
                    context = it,
                    debtType = infoData.debtType,
                    fineIds = infoData.fineId?.let(::listOf).orEmpty(),
                    orderIds = infoData.orderId?.let(::listOf).orEmpty(),
                    taxIds = infoData.taxId?.let(::listOf).orEmpty(),
                    data = infoData.uinInfo,
                    openFrom = openFrom,
                    clickEvent = it.getString(R.string.request_key_pay)
                )
            )
        }
    }

    /**
     * The parent's container that holds this screen is replaced, and the transaction goes on the back
     * stack so popping it restores this fragment.
     */
    override fun openPaidScreen(uin: String, data: UinInfoNumberData?) {
        parentFragmentManager.commit {
            replace(R.id.fragment_container, RenbeLixDialog.newInstance(uin, data))
            addToBackStack(null)
        }
    }

    /**
     * This restores the search icon and texts and clears the input error; the showError variants
     * change only the icon and labels, so the input error stays until this runs.
     */
    override fun hideError() {
        with (binding) {
            inputLayout.error = ""
            image2.setImageResource(R.drawable.tow_ic_search)
            label3.setText(R.string.tow_search_title)
            label1.setText(R.string.tow_search_desc)
        }
    }

    /**
     * Both title and description are string resource ids here, while showErrorCustom takes a ready
     * title string.
     */
    override fun showError(customTitle: Int, customDescription: Int) {
        with (binding) {
            image2.setImageResource(R.drawable.tow_ic_not_found)
            label3.setText(customTitle)
            label1.setText(customDescription)
        }
    }

    override fun showErrorUinInput() {
        // Only the input field's error is set; the icon and labels stay as they were.
        binding.inputLayout.error = getString(R.string.wrong_input_uin)
    }

    override fun showErrorCustom(title: String, description: Int) {
        with (binding) {
            image2.setImageResource(R.drawable.tow_ic_not_found)
            label3.setText(title)
            label1.setText(description)
        }
    }

    /**
     * onCreate runs once per fragment instance, unlike initViews, so results are wired to the
     * presenter only once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listenForResults(presenter)
    }

    private fun onContinueClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The field's current text is read at click time and submitted as is.
        presenter.submitUin(binding.inputLayout.getEditTextString())
    }

    private fun onScanClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The scan icon only calls the presenter's onCloseClicked; nothing opens from here
        // directly.
        presenter.onCloseClicked()
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        // Toolbar navigation ends the activity, the same as a back press.
        activity?.finish()
    }

    /**
     * Returns true only for action_info, which opens the about screen; any other item returns
     * false.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        var result = true

        when (item.itemId) {
            R.id.action_info -> {
                activity?.let {
                    startActivity(Intent(it, RenbeLixAboutActivity::class.java))
                }
            }

            else -> result = false
        }

        return result
    }
}
