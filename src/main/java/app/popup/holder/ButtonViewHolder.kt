/*
 * Renders a ButtonBlockVO as a set of styled buttons inside one LinearLayout, rebuilt from scratch
 * on each bind. bind sorts the block's items by position and hands each one to createButton.
 * createButton picks margins and a style from the item's ButtonStyle, applies the item's id, text
 * and colors, and wires a click that reports code 0 with the item's action and event through the
 * delegate's callback.
 */
package app.popup.holder

import recycler.adapter.LayoutItemDelegate
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import app.common.UiUtils
import ru.syredex.android.R
import ru.syredex.android.main.popup.adapter.ButtonBlockVO
import ru.syredex.android.main.popup.adapter.ButtonPopupVO
import ru.syredex.android.main.popup.item.ButtonPopupItem.ButtonStyle

class ButtonViewHolder(
  parent: ViewGroup
) : LayoutItemDelegate(parent) {

  override val layoutId: Int = R.layout.view_button_container
  private val buttonContainer: LinearLayout = findViewById(R.id.container_button)

  override fun bind(item: Any) {
    val viewObject = item as ButtonBlockVO
    // Clearing first matters because this holder is reused for other blocks; without it, buttons
    // from an earlier bind would stay in front of the new ones.
    buttonContainer.removeAllViews()
    viewObject.items
      .sortedWith(ButtonComparator())
      .forEach { buttonContainer.addView(createButton(it)) }
  }

  private fun createButton(vo: ButtonPopupVO): AppCompatButton {
    val buttonMarginId: Int
    val buttonBottomId: Int?
    val styleResId: Int
    // WRAPPED gets the size_view_button_margin dimension on all four sides. FILLED gets zero on
    // every side except the bottom, which takes that same dimension.
    when (vo.style) {
      ButtonStyle.WRAPPED -> {
        buttonMarginId = context.resources.getDimensionPixelSize(R.dimen.size_view_button_margin)
        buttonBottomId = null
        styleResId = R.style.AppTheme_Button_ColoredWrapped_Big
      }
      ButtonStyle.FILLED -> {
        buttonMarginId = 0
        buttonBottomId = context.resources.getDimensionPixelSize(R.dimen.size_view_button_margin)
        styleResId = R.style.AppTheme_Button_FilledWithText
      }
    }

    val button = AppCompatButton(ContextThemeWrapper(context, styleResId), null, 0)
    val layoutParams = LinearLayout.LayoutParams(
      ContextThemeWrapper(context, styleResId),
      null
    ).apply {
      setMargins(
        buttonMarginId,
        buttonMarginId,
        buttonMarginId,
        buttonMarginId
      )

      // filled buttons only get a bottom margin
      buttonBottomId?.let {
        setMargins(leftMargin, topMargin, rightMargin, it)
      }
    }
    button.layoutParams = layoutParams
    button.id = vo.id
    button.text = vo.text
    // Color.parseColor throws IllegalArgumentException if backgroundColor or textColor is not a
    // color string such as #RRGGBB, so a malformed item makes the bind fail.
    UiUtils.setTintColor(button, Color.parseColor(vo.backgroundColor))
    button.setTextColor(Color.parseColor(vo.textColor))
    button.setOnClickListener { onButtonClick(vo, it) }
    return button
  }

  private fun onButtonClick(params: ButtonPopupVO, view: View) {
    callback?.invoke(0, bundleOf(
      "action" to params.action,
      "event" to params.event,
    ))
  }

  private class ButtonComparator : Comparator<ButtonPopupVO> {
    override fun compare(o1: ButtonPopupVO, o2: ButtonPopupVO) = compareValues(o1.position, o2.position)
  }
}
