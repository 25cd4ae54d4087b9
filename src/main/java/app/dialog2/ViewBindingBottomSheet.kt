package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.LayoutBinding
import moxy.MvpBottomSheetDialogFragment

abstract class ViewBindingBottomSheet<VB : LayoutBinding> : MvpBottomSheetDialogFragment() {
    private var binding: VB? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    protected val vb: VB get() = binding!!

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container)
        return vb.root
    }

    protected open fun onContentReady() = Unit

    override fun onDestroyView() {
        // Cleared so the fragment keeps no views after its view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onContentReady()
    }
}
