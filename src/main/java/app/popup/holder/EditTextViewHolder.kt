/*
 * Binds an EditTextVO to a titled text input and reports every edit as code 3, with the adapter
 * position and the current text.
 */
package app.popup.holder

import recycler.adapter.LayoutItemDelegate
import android.view.ViewGroup
import android.widget.TextView
import android.text.TextWatcher
import androidx.core.widget.doOnTextChanged
import androidx.core.os.bundleOf
import com.google.android.material.textfield.TextInputLayout
import app.common.UiUtils
import ru.syredex.android.R
import ru.syredex.android.main.popup.adapter.EditTextVO

class EditTextViewHolder(
  parent: ViewGroup
) : LayoutItemDelegate(parent) {

  override val layoutId: Int = R.layout.view_edttext_field

  private val titleView = findViewById<TextView>(R.id.title)
  private val inputLayout = findViewById<TextInputLayout>(R.id.layout_input)
  private var textWatcher: TextWatcher? = null

  override fun bind(item: Any) {
    val viewObject = item as EditTextVO
    titleView.text = viewObject.question

    val color = if (viewObject.isError) R.color.color_text_error else R.color.color_text_primary
    UiUtils.setTextColorRes(titleView, color)

    inputLayout.hint = viewObject.hint
    // The watcher from the previous bind is removed before the bound text is set, and a new one is
    // added only afterwards. This way, filling in userInput is not reported back as typing, and a
    // recycled field never reports edits under an old item.
    textWatcher?.let { inputLayout.editText?.removeTextChangedListener(it) }
    UiUtils.setTextSafely(inputLayout, viewObject.userInput)
    textWatcher = inputLayout.editText?.doOnTextChanged { text, _, _, _ ->
      // the whole field text after the change
      val input = text?.toString().orEmpty()
      callback?.invoke(3, bundleOf(
        "position" to holder.adapterPosition,
        "input" to input,
      ))
    }
  }
}
