/*
 * Shows phone numbers in a bottom sheet and reports the one the user taps. Each number becomes a
 * HeaderViewHolderAlt item in a SectionListAdapter. Taps arrive as a view type plus Bundle, and
 * ListenerAdapter reads the number from the Bundle and calls the listener. The sheet is not
 * dismissed on selection, only by the close button.
 */
package app.phone

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.details.items.HeaderViewHolderAlt
import app.ui.adapter2.SectionListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.syredex.android.R

class PhoneNumbersDialog(
    context: Context,
    phoneNumbers: List<String>,
    listener: (number: String) -> Unit
) : BottomSheetDialog(context) {

    init {
        setContentView(R.layout.dialog_phone_numbers)

        // SectionListAdapter expects an (Int, Bundle) callback, so ListenerAdapter adapts the
        // plain String listener to that shape.
        val adapter = SectionListAdapter(ListenerAdapter(listener))
        adapter.setItems(phoneNumbers.map { HeaderViewHolderAlt(it) })

        // Safe calls mean a layout without these views leaves the sheet without a close button or
        // list rather than failing.
        findViewById<View>(R.id.btnClose)?.setOnClickListener(this::onCloseClick)
        findViewById<RecyclerView>(R.id.rvPhoneNumbers)?.run {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    /**
     * Takes the clicked View only to match View.OnClickListener for the method reference.
     */
    private fun onCloseClick(ignored: View) {
        dismiss()
    }

    private class ListenerAdapter(
        private val listener: (number: String) -> Unit
    ) : (Int, Bundle) -> Unit {

        override fun invoke(viewType: Int, bundle: Bundle) {
            onNumberSelected(viewType, bundle)
        }

        fun onNumberSelected(viewType: Int, bundle: Bundle) {
            // A missing number key yields an empty string, so the listener never gets null.
            val number = bundle.getString("number", "")
            listener(number)
        }
    }
}
