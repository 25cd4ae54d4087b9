/*
 * Registers two view types with the base delegate adapter: PlateVO items map to
 * GalmelorPolicyViewHolder and HorizontalSpaceVO items to HorizontalSpaceViewHolder.
 */
package app.ui.adapter

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import app.holder.HorizontalSpaceViewHolder
import app.holder.HorizontalSpaceVO
import app.galmelor.GalmelorPolicyViewHolder
import app.galmelor.PlateVO

class DelegatingAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        delegates.add(PlateVO::class to ::GalmelorPolicyViewHolder)
        delegates.add(HorizontalSpaceVO::class to ::HorizontalSpaceViewHolder)
    }
}
