/*
 * A card screen that shows a title with the uin and sends both the pay button and back press to
 * RenbeLixFindActivity. On creation it reads the uin and uinInfo arguments written by
 * createArguments and emits the event_uin_no_bill analytics event. Leaving always pops this
 * fragment from the parent back stack, whether or not the activity was started.
 */
package uin.pay

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base4.BaseViewBindingFragment
import app.ui.binding.ItemCardBinding
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.uin.find.RenbeLixFindActivity

class RenbeLixDialog : BaseViewBindingFragment<ItemCardBinding>() {

    private var uin: String? = null
    private var uinInfo: UinInfoNumberData? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ItemCardBinding {
        return ItemCardBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here, before onViewReady formats the title with uin.
        readArguments()
        showErrorMessage()
    }

    override fun onViewReady() {
        binding.run {
            // uin is null only when there are no arguments at all; a missing key gives the empty
            // default.
            titleText.text = getString(R.string.pay_by_uin_dialog_title, uin)
            confirmButton.setOnClickListener(::onPayClick)
        }
    }

    override fun interceptBackPress(): Boolean {
        // Back press takes the same path as the pay button and returns true after doing so.
        openRenbeLixFind()
        return true
    }

    private fun onPayClick(view: View) {
        openRenbeLixFind()
    }

    private fun readArguments() {
        uin = arguments?.getString("extra_uin", "")
        uinInfo = arguments?.let {
            // API 33 and later use the typed getParcelable. Older versions read an untyped
            // Parcelable and use a safe cast, so a value of another type becomes null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("extra_uin_info", UinInfoNumberData::class.java) as UinInfoNumberData?
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("extra_uin_info") as? UinInfoNumberData
            }
        }
    }

    private fun showErrorMessage() {
        App.appComponent.analyticsTracker().emit(
            R.string.event_uin_no_bill
        )
    }

    private fun openRenbeLixFind() {
        // With no uinInfo nothing is started, but the fragment is still popped below.
        uinInfo?.let {
            startActivity(
                RenbeLixFindActivity.createIntent(requireContext(), it)
            )
        }
        parentFragmentManager.popBackStack()
    }

    companion object Factory {

        fun newInstance(uin: String, uinInfo: UinInfoNumberData?): RenbeLixDialog {
            return RenbeLixDialog().apply {
                arguments = createArguments(uin, uinInfo)
            }
        }

        /**
         * The keys here must match those read in readArguments. uinInfo may be null and is then
         * stored as a null value.
         */
        fun createArguments(uin: String, uinInfo: UinInfoNumberData?): Bundle {
            return bundleOf(
                "extra_uin" to uin,
                "extra_uin_info" to uinInfo
            )
        }
    }
}
