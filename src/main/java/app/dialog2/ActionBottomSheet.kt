/*
 * Bottom sheet base that inflates a ButtonImageTextsBinding, fills its title, subtitle and button
 * with string resources supplied by subclasses, and dismisses itself when the icon is tapped. The
 * binding exists only between onCreateView and onDestroyView, so vb may be read only in that
 * window.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ButtonImageTextsBinding
import moxy.MvpBottomSheetDialogFragment

abstract class ActionBottomSheet : MvpBottomSheetDialogFragment() {
    private var binding: ButtonImageTextsBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because binding is null at those
     * times.
     */
    protected val vb: ButtonImageTextsBinding get() = binding!!

    protected abstract val titleRes: Int

    protected abstract val buttonTextRes: Int

    protected abstract val subtitleRes: Int

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ButtonImageTextsBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTexts()
        vb.icon.setOnClickListener { onCloseClick(it) }
    }

    private fun bindTexts() {
        vb.title.setText(titleRes)
        vb.subtitle.setText(subtitleRes)
        vb.button.setText(buttonTextRes)
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }
}
