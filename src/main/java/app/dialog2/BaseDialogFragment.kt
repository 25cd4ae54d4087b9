/*
 * Dialog fragment base that applies a no-title dark style and enables options menus when created.
 * Once its view exists, it sets the window's animation and status bar color.
 */
package app.dialog2

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import app.common.UiUtils
import ru.syredex.android.R

abstract class BaseDialogFragment : AppCompatDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DarkTheme_DialogWhenLarge)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // The status bar color is set only while a context is attached; otherwise this step is
        // skipped.
        context?.let {
            dialog?.window?.setStatusBarColor(UiUtils.getColorCompat(it, R.color.background_settings))
        }
    }
}
