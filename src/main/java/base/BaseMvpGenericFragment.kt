package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import moxy.MvpAppCompatFragment

/**
 * A moxy fragment that holds its view binding from onCreateView to onDestroyView. After the views
 * are made it sets up the toolbar, then calls [afterViews]. A back press goes to [onBackPressed]
 * first; when that returns false the activity handles it.
 */
abstract class BaseMvpGenericFragment<VB : ViewBinding> : MvpAppCompatFragment() {

    private var _binding: VB? = null

    /** Throws outside the onCreateView to onDestroyView window. */
    val binding: VB
        get() = _binding!!

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun View.setupToolbar() {}

    open fun afterViews() {}

    open fun View.initViews() {}

    open fun onBackPressed(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = inflateBinding(inflater, container)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!onBackPressed()) {
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        )
        view.setupToolbar()
        view.initViews()
        afterViews()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
