/*
 * Shows a bottom sheet with two actions for a single image. When either action is tapped, the
 * sheet sends the action's event code and the image id to its target fragment through
 * onActivityResult, using RESULT_OK and the target request code, and then closes itself. The image
 * id must be supplied through newInstance, which stores it in the arguments that onCreate reads.
 */
package app.photos

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ImageActionsFragment : BottomSheetDialogFragment() {

    /**
     * This stays 0 when there is no arguments bundle or when the bundle has no id key.
     */
    private var imageId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one that newInstance writes, or every event will report id 0.
        imageId = arguments?.getLong("argument_image_id", 0L) ?: 0L
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(2131558509, container, false)
        bindViews(view)
        return view
    }

    /*
      Private methods
     */

    // Each action reports its event code (0 or 1) back to the target fragment
    private fun bindViews(view: View) {
        bindClick(view.findViewById(2131362721), 0)
        bindClick(view.findViewById(2131362703), 1)
    }

    private fun bindClick(view: View, event: Int) {
        // The clicked view is passed along, but only the event code and imageId reach the result
        // Intent.
        view.setOnClickListener { onActionClicked(event, it) }
    }

    private fun onActionClicked(event: Int, view: View) {
        // With no target fragment set, no result is delivered, but the sheet still dismisses. For
        // example, tapping the second action with imageId 42 sends extra_event 1 and
        // extra_image_id 42.
        targetFragment?.onActivityResult(
            targetRequestCode,
            Activity.RESULT_OK,
            Intent()
                .putExtra("extra_event", event)
                .putExtra("extra_image_id", imageId)
        )
        dismiss()
    }

    companion object {

        fun newInstance(imageId: Long): ImageActionsFragment = ImageActionsFragment().apply {
            arguments = bundleOf("argument_image_id" to imageId)
        }

    }

}
