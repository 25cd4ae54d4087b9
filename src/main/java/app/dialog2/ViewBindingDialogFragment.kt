/*
 * Generic dialog fragment base that combines view binding with the same window setup as
 * BaseDialogFragment. onCreate applies a no-title dark style and enables options menus, and
 * onCreateView stores the subclass binding. onViewCreated then sets the window animation, the
 * system bar drawing flag and the status bar color.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import app.common.UiUtils
import moxy.MvpAppCompatDialogFragment
import ru.syredex.android.R

abstract class ViewBindingDialogFragment<VB : ViewBinding> : MvpAppCompatDialogFragment() {
    private var viewBinding: VB? = null

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    protected val binding: VB get() = viewBinding!!

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DarkTheme_DialogWhenLarge)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        // The status bar color set below takes effect only when the window draws system bar
        // backgrounds, so this flag is added first.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        context?.let {
            dialog?.window?.setStatusBarColor(UiUtils.getColorCompat(it, R.color.background_settings))
        }
    }
}
