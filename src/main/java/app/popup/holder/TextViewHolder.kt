/*
 * Styles one text row from a TextVO. Color, font, gravity and size all come from the item, and the
 * primary text color is used when no color is given.
 */
package app.popup.holder

import recycler.adapter.LayoutItemDelegate
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.common.UiUtils
import ru.syredex.android.R
import ru.syredex.android.main.popup.adapter.TextVO
import ru.syredex.android.main.popup.item.TextPopupItem

class TextViewHolder(
  parent: ViewGroup
) : LayoutItemDelegate(parent) {

  override val layoutId: Int = R.layout.view_text_description
  private val textView: AppCompatTextView = findViewById(R.id.text)

  override fun bind(item: Any) {
    val viewObject = item as TextVO

    val textColor = if (viewObject.textColor != null) {
      Color.parseColor(viewObject.textColor)
    } else {
      UiUtils.getColorCompat(context,R.color.color_text_primary)
    }

    // Both when blocks cover every enum constant, so a new Font or Gravity value must be mapped
    // here before this compiles.
    val textFont = when (viewObject.font) {
      TextPopupItem.Font.REGULAR -> R.font.muller_regular
      TextPopupItem.Font.MEDIUM -> R.font.muller_medium
      TextPopupItem.Font.BOLD -> R.font.muller_bold
    }

    val gravity = when (viewObject.gravity) {
      TextPopupItem.Gravity.CENTER -> Gravity.CENTER
      TextPopupItem.Gravity.LEFT -> Gravity.LEFT
    }

    textView.text = viewObject.text
    textView.setTextColor(textColor)
    // textSize is applied as scaled pixels, so 16 becomes 16sp and follows the user's font scale.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewObject.textSize.toFloat())
    textView.gravity = gravity
    textView.typeface = UiUtils.getFontCompat(textView.context, textFont)
  }
}
