/*
 * Dialog that shows a toolbar header with the policy add info title and closes when its navigation
 * button is tapped. Setup runs after the base onViewCreated.
 */
package policy.addcar.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog2.ViewBindingDialogFragment
import app.ui.binding.ToolbarHeaderBinding
import ru.syredex.android.R
import ui.text.setTextSizeRes

class InfoDialogFragment : ViewBindingDialogFragment<ToolbarHeaderBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    private fun setupViews() {
        setupToolbar()
        setTitleText()
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setNavigationOnClickListener {
                dismiss()
            }

            setTitle(R.string.policy_add_info)
        }
    }

    private fun setTitleText() {
        // Sets only the size of the header's first text, to the 16 text-size dimension. This class
        // does not set that text's content.
        binding.headerBlock.textFirst.setTextSizeRes(R.dimen.text_size_16)
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?) =
            ToolbarHeaderBinding.inflate(inflater, parent, false)

}
