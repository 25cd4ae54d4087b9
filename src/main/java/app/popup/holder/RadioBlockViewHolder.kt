/*
 * Renders a RadioBlockVO as a question title above a RadioGroup whose buttons are rebuilt on each
 * bind in position order. The title takes the error color while isError is set. Each button
 * carries the option's id as its view id. A click reports code 2 with the adapter position and
 * that option id.
 */
package app.popup.holder

import recycler.adapter.LayoutItemDelegate
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.common.UiUtils
import ru.syredex.android.R
import ru.syredex.android.main.popup.adapter.RadioBlockVO
import ru.syredex.android.main.popup.adapter.RadioVO

class RadioBlockViewHolder(
  parent: ViewGroup
) : LayoutItemDelegate(parent) {

  override val layoutId: Int = R.layout.view_radio_container
  private val titleView = findViewById<TextView>(R.id.title)
  private val radioGroup = findViewById<RadioGroup>(R.id.radio_group)

  override fun bind(item: Any) {
    val viewObject = item as RadioBlockVO
    titleView.text = viewObject.question

    val color = if (viewObject.isError) R.color.color_text_error else R.color.color_text_primary
    UiUtils.setTextColorRes(titleView, color)

    // Removing the old buttons first keeps a recycled group from mixing the options of two blocks.
    radioGroup.removeAllViews()
    viewObject.options
      .sortedWith(RadioComparator())
      .forEach { addRadioButton(radioGroup, it.id, it.option, it.isChecked) }
  }

  private fun addRadioButton(group: RadioGroup, id: Int, text: String, checked: Boolean) {
    // Radio buttons are inflated through the same AppTheme_Checkbox style wrapper that the check
    // boxes use.
    val radio = (LayoutInflater
      .from(ContextThemeWrapper(group.context, R.style.AppTheme_Checkbox))
      .inflate(R.layout.view_radio_item, radioGroup, false) as RadioButton)
      .apply {
        this.id = id
        this.text = text
        isChecked = checked
        setOnClickListener { onRadioClick(id, it) }
      }

    group.addView(radio)
  }

  private fun onRadioClick(id: Int, view: View) {
    callback?.invoke(2, bundleOf(
      "position" to holder.adapterPosition,
      "id" to id,
    ))
  }

  /**
   * Orders options by position only; sortedWith is stable, so options with equal positions keep
   * their list order.
   */
  private class RadioComparator : Comparator<RadioVO> {
    override fun compare(o1: RadioVO, o2: RadioVO) = compareValues(o1.position, o2.position)
  }
}
