/*
 * Bottom sheet base built on DialogButtonsBinding that writes four subclass-supplied string
 * resources into the layout and dismisses when the icon is tapped. The binding is held only
 * between onCreateView and onDestroyView, so vb and applyTextStyle work only while the view
 * exists.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.UiUtils
import app.ui.binding.DialogButtonsBinding
import moxy.MvpBottomSheetDialogFragment

abstract class TitledBottomSheet : MvpBottomSheetDialogFragment() {
    private var binding: DialogButtonsBinding? = null

    protected val vb: DialogButtonsBinding get() = binding!!

    protected abstract val titleRes: Int

    protected abstract val subtitleRes: Int

    protected abstract val noteRes: Int

    protected abstract val footerRes: Int

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogButtonsBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTexts()
        vb.iconView.setOnClickListener { onCloseClick(it) }
    }

    /**
     * The mapping as written: tv1 takes titleRes, titleView takes subtitleRes, acceptBtn takes
     * noteRes and cancelBtn takes footerRes.
     */
    private fun bindTexts() {
        vb.tv1.setText(titleRes)
        vb.titleView.setText(subtitleRes)
        vb.acceptBtn.setText(noteRes)
        vb.cancelBtn.setText(footerRes)
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * Restyles only cancelBtn, the button that shows footerRes. requireContext throws if the
     * fragment is not attached.
     */
    protected fun applyTextStyle(tintResId: Int, textColorRes: Int) {
        val button = vb.cancelBtn
        UiUtils.setTintRes(button, tintResId)
        button.setTextColor(UiUtils.getColorCompat(requireContext(), textColorRes))
    }
}
