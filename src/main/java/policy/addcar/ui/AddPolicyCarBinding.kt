/*
 * Finds the views of the add_policy_car layout once and keeps them as typed fields, with the
 * header's own views grouped in Header. inflate always inflates without attaching, adds the root
 * to the parent only when asked, and hands the root to bind; bind can also take a view inflated
 * elsewhere. The NewGrzEditText extensions below give the screen short names for the plate field's
 * calls.
 */
package policy.addcar.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import ru.syredex.android.R
import ru.syredex.android.common.ui.widget.NewGrzEditText
import ru.syredex.android.common.ui.widget.keyboard.CustomKeyboardView

/**
 * Views of the add-policy plate screen (layout add_policy_car): the header with the vehicle icon,
 * the plate field with its keyboard, and the progress shown while the plate is checked.
 */
class AddPolicyCarBinding private constructor(
    private val rootView: ConstraintLayout,
    val toolbar: Toolbar,
    val header: Header,
    internal val input: NewGrzEditText,
    val button: AppCompatButton,
    val keyboard: CustomKeyboardView,
    val progressBar: ProgressBar,
    val groupAddCar: Group,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    class Header(
        val root: View,
        val ivIcon: ImageView,
        val tvTitle: TextView,
        val tvSubtitle: TextView,
        val infoButton: ImageView,
    )

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AddPolicyCarBinding {
            // Inflated without attaching so the returned view is the layout root; with attaching,
            // inflate would return the parent and bind would search the wrong view.
            val root = inflater.inflate(R.layout.add_policy_car, parent, false)
            // With a null parent the view simply stays detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(root: View): AddPolicyCarBinding {
            // The header's views are looked up inside the header view, so their ids only need to
            // be unique within it.
            val header = root.findViewById<View>(R.id.add_policy_car_header)
            // The cast throws if the layout root is not a ConstraintLayout.
            return AddPolicyCarBinding(
                root as ConstraintLayout,
                root.findViewById(R.id.add_policy_car_toolbar),
                Header(
                    header,
                    header.findViewById(R.id.add_policy_car_icon),
                    header.findViewById(R.id.add_policy_car_title),
                    header.findViewById(R.id.add_policy_car_subtitle),
                    header.findViewById(R.id.add_policy_car_info),
                ),
                root.findViewById(R.id.add_policy_car_input),
                root.findViewById(R.id.add_policy_car_button),
                root.findViewById(R.id.add_policy_car_keyboard),
                root.findViewById(R.id.add_policy_car_progress),
                root.findViewById(R.id.add_policy_car_group),
            )
        }
    }
}

/** A plate is valid once it fills one of the masks completely. */
internal val NewGrzEditText.isValid: Boolean get() = isComplete()

/**
 * The plate text as the field assembles it.
 */
internal val NewGrzEditText.fullNumber: String get() = getFullNumber()

/** The wrong plate's hint or text pulses in the error colour. */
internal fun NewGrzEditText.showError() = animateHintColor()

internal fun NewGrzEditText.resetInput() = setGrz(null)

/**
 * Replaces the masks that isValid checks the entered plate against.
 */
internal fun NewGrzEditText.setNumberMasks(masks: List<String>) {
    numberMasks = masks
}
