/*
 * Shows a loading dialog that cannot be cancelled, whose footer counts down the remaining seconds
 * of a 61-second timer and then hides itself. The timer is created and started in onViewCreated
 * and cancelled in onDestroyView, so its callbacks do not run after the view is destroyed. The
 * companion's showDialog and dismissDialog find the instance by a fixed tag, and showDialog does
 * nothing when a dialog with that tag is already present.
 */
package tax.uin

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ui.binding.LoadingStatusBinding
import app.dialog2.ViewBindingDialogFragment
import java.util.concurrent.TimeUnit

class TaxUinLoadingDialog : ViewBindingDialogFragment<LoadingStatusBinding>() {

    private var countDownTimer: CountDownTimer? = null

    /**
     * Ticks every 1000 ms over 61000 ms. toSeconds truncates, so for example 59500 ms remaining is
     * shown as 59.
     */
    private fun createCountDownTimer() = object : CountDownTimer(61000L, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
            binding.footerText.text = seconds.toString()
        }

        override fun onFinish() {
            binding.footerText.visibility = View.GONE
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LoadingStatusBinding {
        return LoadingStatusBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back presses and outside taps cannot close it, so only dismissDialog removes it.
        isCancelable = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        countDownTimer = createCountDownTimer()
        countDownTimer?.start()
    }

    companion object {
        private const val TAG = "TaxUinLoadingDialog"

        fun showDialog(manager: FragmentManager) {
            if ((manager.findFragmentByTag(TAG) as TaxUinLoadingDialog?) != null) {
                return
            }
            TaxUinLoadingDialog().show(manager, TAG)
        }

        /**
         * dismissAllowingStateLoss still works after state has been saved, and the call is a no-op
         * when no dialog carries the tag.
         */
        fun dismissDialog(manager: FragmentManager) {
            (manager.findFragmentByTag(TAG) as TaxUinLoadingDialog?)?.dismissAllowingStateLoss()
        }
    }
}
