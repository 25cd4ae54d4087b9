package uinabout

import android.view.View
import android.widget.Button
import app.base4.BaseFragment
import ru.syredex.android.R

/**
 * Explains what a UIN is and where to find it; the button closes the screen.
 */
class RenbeLixAboutFragment : BaseFragment(R.layout.fragment_renbelix_about) {

    override fun onBindViews(view: View) {
        view.findViewById<Button>(R.id.btnAboutClose)!!.setOnClickListener { activity?.finish() }
    }
}
