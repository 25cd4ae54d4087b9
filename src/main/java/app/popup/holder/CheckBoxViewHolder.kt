/*
 * Shows a CheckBoxBlockVO as a question title above a column of check boxes, recreated on each
 * bind in position order. The title switches to the error color while isError is set. Each box
 * takes the option's id as its view id. When clicked, it reports code 1 with the holder's adapter
 * position and that option id, and the checked state comes back from the item data on the next
 * bind.
 */
package app.popup.holder

import recycler.adapter.LayoutItemDelegate
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import app.common.UiUtils
import ru.syredex.android.R
import ru.syredex.android.main.popup.adapter.CheckBoxBlockVO
import ru.syredex.android.main.popup.adapter.CheckBoxViewObject

class CheckBoxViewHolder(
  parent: ViewGroup
) : LayoutItemDelegate(parent) {

  override val layoutId: Int = R.layout.view_checkbox_container
  private val titleView = findViewById<TextView>(R.id.title)
  private val checkBoxContainer = findViewById<LinearLayout>(R.id.container_checkbox)

  override fun bind(item: Any) {
    val viewObject = item as CheckBoxBlockVO
    titleView.text = viewObject.question

    val color = if (viewObject.isError) R.color.color_text_error else R.color.color_text_primary
    UiUtils.setTextColorRes(titleView, color)

    // The container is emptied before adding, so a recycled holder does not keep boxes from an
    // earlier block.
    checkBoxContainer.removeAllViews()
    viewObject.options
      .sortedWith(CheckBoxComparator())
      .forEach { addCheckBox(checkBoxContainer, it.id, it.option, it.isChecked) }
  }

  private fun addCheckBox(container: LinearLayout, id: Int, text: String, checked: Boolean) {
    // Inflated with attachToRoot false and then added by hand, so each themed box is attached
    // exactly once.
    val checkBox = (LayoutInflater
      .from(ContextThemeWrapper(container.context, R.style.AppTheme_Checkbox))
      .inflate(R.layout.view_checkbox_item, checkBoxContainer, false) as CheckBox)
      .apply {
        this.id = id
        this.text = text
        isChecked = checked
        setOnClickListener { onCheckBoxClick(id, it) }
      }

    container.addView(checkBox)
  }

  private fun onCheckBoxClick(id: Int, view: View) {
    callback?.invoke(1, bundleOf(
      "position" to holder.adapterPosition,
      "id" to id,
    ))
  }

  private class CheckBoxComparator : Comparator<CheckBoxViewObject> {
    override fun compare(o1: CheckBoxViewObject, o2: CheckBoxViewObject) = compareValues(o1.position, o2.position)
  }
}
