/*
 * Generic bottom sheet base in which subclasses supply the binding through inflateBinding. The
 * result is kept until onDestroyView and is exposed as binding.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import moxy.MvpBottomSheetDialogFragment

abstract class ViewBindingBottomSheet<VB : ViewBinding> : MvpBottomSheetDialogFragment() {
    private var viewBinding: VB? = null

    protected val binding: VB get() = viewBinding!!

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = inflateBinding(inflater, container)
        return binding.root
    }

    /**
     * Hook for subclasses, called from onViewCreated after binding has been set, so views can be
     * filled in here.
     */
    protected open fun onContentReady() = Unit

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onContentReady()
    }
}
