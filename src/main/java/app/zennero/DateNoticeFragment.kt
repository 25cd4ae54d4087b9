/*
 * Fills tvDate from the extra_date argument and hides it when that argument is absent or empty.
 */
package app.zennero

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.base4.BaseFragment
import ru.syredex.android.R

class DateNoticeFragment : BaseFragment(2131558574) {

    override fun onBindViews(view: View) {
        with(view) {
            // orEmpty turns a missing bundle or key into an empty string, which the visibility
            // check treats as no date.
            val date = arguments?.getString("extra_date").orEmpty()
            findViewById<TextView>(R.id.tvDate)!!.apply {
                text = date
                visibility = if (date.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    companion object Factory {
        fun newInstance(arguments: Bundle): DateNoticeFragment = DateNoticeFragment().apply {
            this.arguments = arguments
        }
    }
}
