/*
 * Shows a help dialog with search instructions and an optional passport-search frame. A tap on the
 * frame posts an empty fragment result under "request_inn_key_help_open_passport" to the parent
 * manager, where InnFragment listens, and then dismisses the dialog.
 */
package app.inn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.dialog2.ViewBindingDialogFragment
import app.ui.binding.ContainerTextBinding
import ru.syredex.android.R

class PassportSearchHelpDialog : ViewBindingDialogFragment<ContainerTextBinding>() {

    companion object {
        fun newInstance(isShowPassportSearch: Boolean): PassportSearchHelpDialog {
            return PassportSearchHelpDialog().apply {
                arguments = bundleOf(
                    "argument_is_show_passport_search" to isShowPassportSearch
                )
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onPassportSearchClick(view: View) {
        // The empty bundle carries no data; the listener acts on the key alone.
        parentFragmentManager.setFragmentResult("request_inn_key_help_open_passport", bundleOf())
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contentBinding.toolbar.apply {
            setTitle(R.string.id_link_fns6)
            setNavigationOnClickListener(::onCloseClick)

            setNavigationIcon(R.drawable.vector_close_dark)
        }

        // Line breaks in the string resource are turned into spaces, so the instructions show as
        // one paragraph.
        binding.textView.text = getString(R.string.label_inn_search_instruction)
            .replace("\n", " ")

        // With no arguments or no key the frame is shown, as when InnFragment creates the dialog
        // without newInstance.
        binding.frame.isVisible =
            arguments?.getBoolean("argument_is_show_passport_search", true) ?: true

        binding.frame.setOnClickListener(::onPassportSearchClick)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = ContainerTextBinding.inflate(inflater, parent, false)
}
