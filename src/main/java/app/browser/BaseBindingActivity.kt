/*
 * Base activity that inflates a subclass-supplied binding in onCreate and sets its root as the
 * content view.
 */
package app.browser

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import moxy.MvpAppCompatActivity

abstract class BaseBindingActivity : MvpAppCompatActivity() {

    protected lateinit var binding: ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        // Runs after setContentView, so overrides can already use binding and its views.
        onBindingReady(savedInstanceState)
    }

    abstract fun createBinding(): ViewBinding

    protected open fun onBindingReady(savedInstanceState: Bundle?) = Unit
}
