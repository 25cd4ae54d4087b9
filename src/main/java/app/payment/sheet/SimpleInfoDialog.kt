/*
 * Shows a fixed information screen with a toolbar whose navigation icon dismisses the dialog. The
 * layout is inflated through the base class's binding hook.
 */
package app.payment.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.tintRes
import app.dialog2.ViewBindingDialogFragment
import app.ui.binding.SimpleInfoBinding
import ru.syredex.android.R

class SimpleInfoDialog : ViewBindingDialogFragment<SimpleInfoBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SimpleInfoBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.toolbar) {
            setNavigationOnClickListener(::dismissFromToolbar)
            setNavigationIcon(R.drawable.ic_close)
            setTitle(R.string.simple_info_title)
            // Tinting runs after setNavigationIcon because the icon is null until then. The safe
            // call skips tinting if no icon is set.
            navigationIcon?.tintRes(context, R.color.icons_onSurface)
        }
    }

    private fun dismissFromToolbar(view: View) = dismiss()
}
