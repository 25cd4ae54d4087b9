/*
 * Keeps a ViewBinding alive only between onCreateView and onDestroyView. inflateBinding creates it
 * and its root becomes the fragment view. Views are then set up in this order: onBindViews, then
 * onViewReady, then initViews on the root.
 */
package app.base4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingFragment<VB : ViewBinding> : BaseFragment() {

    private var _binding: VB? = null

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    protected val binding: VB
        get() = _binding!!

    /**
     * Unlike binding, this silently does nothing when no view exists, so it is usable from late
     * callbacks.
     */
    fun withBinding(block: VB.() -> Unit) {
        _binding?.let(block)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = inflateBinding(inflater, container)
        _binding = binding
        return binding.root
    }

    /** Runs after the base's onViewCreated, on the created view. */
    open fun View.initViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.initViews()
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view hierarchy is not kept alive.
        _binding = null
        super.onDestroyView()
    }
}
