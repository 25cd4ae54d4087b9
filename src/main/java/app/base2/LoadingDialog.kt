/*
 * Provides a blocking progress dialog that callers open and close through the companion, keyed by
 * one fragment tag. show packs title, subtitle and the long-loading options into arguments, which
 * the view reads when it is created, and numbers each dialog from a shared counter. dismiss uses
 * that number to close a dialog still waiting to be added without closing one shown later. An
 * optional countdown slides a status hint in and out while the dialog is visible.
 */
package app.base2

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.common.UiUtils
import app.dialog2.ViewBindingDialogFragment
import app.ui.binding.StatusBinding

class LoadingDialog : ViewBindingDialogFragment<StatusBinding>() {
    private var longLoadingTimer: CountDownTimer? = null
    private var longLoadingShown = false
    /**
     * Value of the shared counter when this dialog was shown; stays 0 for a dialog not made by
     * show.
     */
    private var shown = 0L
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): StatusBinding =
        StatusBinding.inflate(inflater, container, false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back presses and outside taps can't close it; only dismiss does.
        isCancelable = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun onDestroyView() {
        // Stops the countdown so its ticks don't reach the binding after the view is gone.
        longLoadingTimer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            it.getString("title")?.let { title ->
                binding.tvTitle.text = title
            }
            it.getString("subtitle")?.let { subtitle ->
                binding.tvSubtitle.text = subtitle
            }
        }
        startLongLoadingTimer()
    }

    // Shows the long-loading hint once at most four seconds remain, hides it when the timer ends
    private fun startLongLoadingTimer() {
        // No arguments means no timer, and a missing flag reads as false.
        val checkLongLoading = arguments?.getBoolean("checkLongLoading") ?: return
        if (checkLongLoading){
            val longLoadingTitle = arguments?.getInt("longLoadingTitle")
            // With 9000 ms and 1000 ms ticks, the hint appears on the first tick with 4000 ms or
            // less left, about five seconds in, and slides out at nine seconds.
            longLoadingTimer = object : CountDownTimer(9000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (millisUntilFinished <= 4000 && !longLoadingShown){
                        longLoadingShown = true
                        binding.statusSection.let {
                            // Callers that set checkLongLoading must also pass longLoadingTitle as
                            // a string resource.
                            it.textView.setText(longLoadingTitle!!)
                            UiUtils.slideIn(it.root)
                        }
                    }
                }
                override fun onFinish() {
                    UiUtils.slideOut(binding.statusSection.root)
                    longLoadingShown = false
                }
            }
            longLoadingTimer?.start()
        }

    }

    companion object {
        private var shows = 0L

        fun show(
            fragmentManager: FragmentManager,
            title: String? = null,
            subtitle: String? = null,
            checkLongLoading: Boolean = false,
            @StringRes longLoadingTitle: Int? = null,
        ) {
            val oldFragment = fragmentManager.findFragmentByTag("LoadingDialog") as LoadingDialog?
            if (oldFragment != null) return //não mostra se já tem o dialog exibido
            val loadingDialog = LoadingDialog()
            loadingDialog.arguments = bundleOf("title" to title,
                "subtitle" to subtitle, "checkLongLoading" to checkLongLoading,
                "longLoadingTitle" to longLoadingTitle )
            // For example, the third show gives this dialog 3, and a dismiss made before it is
            // added records 3 and still closes it.
            loadingDialog.shown = ++shows
            loadingDialog.show(fragmentManager, "LoadingDialog")

        }
        fun dismiss(fragmentManager: FragmentManager) {
            val oldFragment = fragmentManager.findFragmentByTag("LoadingDialog") as LoadingDialog?
            oldFragment?.dismissAllowingStateLoss()
            // A dialog shown just before still waits in the manager's queue, where the tag finds
            // nothing: it is looked up once that queue has run, and goes if it was shown before this.
            val shownBefore = shows
            if (oldFragment == null) fragmentManager.beginTransaction().runOnCommit {
                (fragmentManager.findFragmentByTag("LoadingDialog") as LoadingDialog?)
                    ?.takeIf { it.shown <= shownBefore }?.dismissAllowingStateLoss()
            }.commitAllowingStateLoss()
        }
    }
}
