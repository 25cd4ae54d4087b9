/*
 * Sets up the popup's list adapter. It maps each popup view-object class to the holder whose
 * constructor builds its row, and passes the optional callback on to MultiTypeAdapter.
 */
package app.popup.holder

import recycler.adapter.MultiTypeAdapter
import android.os.Bundle
import ru.syredex.android.main.popup.adapter.ButtonBlockVO
import ru.syredex.android.main.popup.adapter.CheckBoxBlockVO
import ru.syredex.android.main.popup.adapter.EditTextVO
import ru.syredex.android.main.popup.adapter.IconVO
import ru.syredex.android.main.popup.adapter.ImageVO
import ru.syredex.android.main.popup.adapter.RadioBlockVO
import ru.syredex.android.main.popup.adapter.SpaceVO
import ru.syredex.android.main.popup.adapter.TextVO

class PopupDelegateAdapter(
  callback: ((Int, Bundle) -> Unit)?
) : MultiTypeAdapter(callback) {

  init {
    // Each of the eight pairs links a VO class to a constructor reference that takes the parent
    // ViewGroup.
    registerTypes(
      ImageVO::class to ::ImageViewHolder,
      IconVO::class to ::IconViewHolder,
      TextVO::class to ::TextViewHolder,
      SpaceVO::class to ::SpaceViewHolder,
      ButtonBlockVO::class to ::ButtonViewHolder,
      CheckBoxBlockVO::class to ::CheckBoxViewHolder,
      RadioBlockVO::class to ::RadioBlockViewHolder,
      EditTextVO::class to ::EditTextViewHolder,
    )
  }

  companion object
}
