package app.browser

import M0.a_2
import android.os.Bundle
import moxy.MvpAppCompatActivity

abstract class BaseBindingActivity : MvpAppCompatActivity() {

    protected lateinit var binding: a_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before setContentView and onBindingReady, which both read it.
        binding = createBinding()
        setContentView(binding.a())
        onBindingReady(savedInstanceState)
    }

    abstract fun createBinding(): a_2

    protected open fun onBindingReady(savedInstanceState: Bundle?) = Unit
}
