package app.guarantee

import android.os.Bundle
import android.view.View
import app.dialog2.TitledBottomSheet
import ru.syredex.android.R

/**
 * The help screen's guarantee sheet: what the service guarantees, with a button that closes it.
 */
class HelpBottomSheet : TitledBottomSheet() {

    override val titleRes: Int = R.string.guarantee_help_title

    override val subtitleRes: Int = R.string.guarantee_help_text

    override val noteRes: Int = R.string.guarantee_help_accept

    override val footerRes: Int = R.string.guarantee_help_close

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb.acceptBtn.setOnClickListener { dismiss() }
        vb.cancelBtn.setOnClickListener { dismiss() }
    }
}
