package app.base4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingFragment<VB : ViewBinding> : BaseFragment() {

    private var binding: VB? = null

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Throws outside the onCreateView to onDestroyView window, where binding is null.
     */
    protected fun getBinding(): VB {
        val binding = binding

        return binding!!
    }

    /**
     * Does nothing when no view exists, so late callbacks can call it without checking.
     */
    fun withBinding(block: VB.() -> Unit) {
        binding?.let(block)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = inflateBinding(inflater, container)
        this.binding = binding
        return getBinding().root
    }

    override fun onDestroyView() {
        // Cleared first so the destroyed view hierarchy is not kept alive by this field.
        binding = null
        super.onDestroyView()
    }
}
