package base

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import moxy.MvpAppCompatFragment

/**
 * A moxy fragment inflated from a layout. After the view is made it calls the view set-up hooks;
 * a back press goes to the back hooks first, and when none takes it the activity handles it.
 */
abstract class BaseMvpFragment(@LayoutRes contentLayoutId: Int) : MvpAppCompatFragment(contentLayoutId) {

    open fun View.setupViews() {}

    open fun View.setupToolbar() {}

    open fun View.initViews() {}

    open fun onBackPressed(): Boolean = false

    open fun handleBackPress(): Boolean = false

    open fun handleBackPressed(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!onBackPressed() && !handleBackPress() && !handleBackPressed()) {
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        )
        view.setupToolbar()
        view.setupViews()
        view.initViews()
    }
}
