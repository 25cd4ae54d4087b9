/*
 * Gives each dialog that extends it a common look. At creation it sets no title and the app's
 * dialog style; once the view exists, it adds window animations, system bar drawing and a white
 * status bar.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.common.getColorCompat
import moxy.MvpAppCompatDialogFragment
import ru.syredex.android.R

abstract class BaseDialogFragment : MvpAppCompatDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CarTaxTheme_DialogFragmentStyle)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each window call is null-safe, so a fragment without a dialog skips these steps.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        // Without this flag, the statusBarColor set on the next line does not take effect.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        context?.let { dialog?.window?.statusBarColor = it.getColorCompat(R.color.material_white) }
    }
}
