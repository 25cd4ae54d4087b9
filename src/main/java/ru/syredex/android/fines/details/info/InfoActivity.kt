/*
 * Hosts InfoFragment as its single screen. It also builds the Intent that opens it, carrying the
 * info type, a number, a date and a fine as extras.
 */
package ru.syredex.android.fines.details.info

import app.base3.BaseContainerActivity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.navigation.toolbar.InfoFragment
import ru.syredex.android.common.entities.Fine

class InfoActivity : BaseContainerActivity() {

    override fun getFragmentClass(): Class<out Fragment> = InfoFragment::class.java

    override fun shouldUseIntentExtras(): Boolean = false

    companion object {

        /**
         * The cast selects the Parcelable overload of putExtra for the enum, matching
         * InfoPresenter's getParcelable read of "extra_type".
         */
        fun createIntent(context: Context, type: InfoPresenter.InfoType, number: String?, date: String?, fine: Fine?) : Intent = Intent(context, InfoActivity::class.java)
                .putExtra("extra_type", type as Parcelable)
                .putExtra("extra_number", number)
                .putExtra("extra_date", date)
                .putExtra("extra_fine", fine)
    }
}
