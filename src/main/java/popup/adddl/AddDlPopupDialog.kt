/*
 * Shows a dialog whose title, subtitle, close text, image, background colors and button are all
 * read from one argument Bundle built by Factory.newInstance. The same Bundle also seeds the Moxy
 * presenter through readArguments when the presenter is first created, so the view and the
 * presenter read one set of values. Once the view exists, populateViews binds each argument that
 * is present. Clicks on the close text and the button are forwarded to the presenter. The
 * overridden AddDlPopupView methods toggle the progress overlay, show toasts and dismiss the
 * dialog.
 */
package popup.adddl

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.common.ColorParser
import app.common.getColorCompat
import app.common.getErrorMessage
import app.common.showToast
import app.dialog2.ViewBindingDialogFragment
import app.ui.binding.AddDlPopupBinding
import app.widget.bindBackground
import app.widget.bindClickableTextView
import app.widget.bindTextAction
import app.widget.bindWidgetButton
import app.widget.loadImageWithDimensionRes
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText
import ru.syredex.android.main.popup.v2.view.content.fullscreen.dl.FullscreenAddDlPopupPresenter

class AddDlPopupDialog : ViewBindingDialogFragment<AddDlPopupBinding>(), AddDlPopupView {

    /**
     * The presenter comes from the app-wide instance, and readArguments gets the fragment's
     * Bundle, or Bundle.EMPTY when arguments is null.
     */
    private val presenter: FullscreenAddDlPopupPresenter by moxyPresenter {
        App.getInstance().fullscreenAddDlPopupPresenter()
            .also { it.readArguments(arguments ?: Bundle.EMPTY) }
    }

    // region #############################################################################
    // Initialization
    // #####################################################################################

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AddDlPopupBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // populateViews writes into binding views, so it runs only after the view has been
        // created.
        applyArguments()
    }

    private fun applyArguments() {
        arguments?.let(::populateViews)
    }

    // endregion ##########################################################################
    // Region - Dialog
    // #####################################################################################

    override fun showProgress() {
        // Back-press and outside-touch cancellation are blocked while the progress overlay is
        // visible, and hideProgress allows them again.
        isCancelable = false
        binding.clProgress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        isCancelable = true
        binding.clProgress.visibility = View.GONE
    }

    override fun showError() {
        // context is null when the fragment is detached, and then no toast is shown.
        context?.showToast(R.string.error_connection)
    }

    /**
     * The message Bundle is turned into text by getErrorMessage using the current context, and
     * nothing is shown while detached.
     */
    override fun showMessage(message: Bundle) {
        context?.let { context ->
            message.getErrorMessage(context).let {
                context.showToast(it)
            }
        }
    }

    override fun close() {
        dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        // The close is tracked before default handling, and only for cancellation; close() goes
        // through dismiss, which does not call onCancel.
        presenter.trackCloseEvent()
        super.onCancel(dialog)
    }

    // endregion ##########################################################################
    // Region - Views
    // #####################################################################################

    private fun populateViews(arguments: Bundle) {
        // Each argument is bound only when present, so missing keys leave the layout's defaults
        // untouched.
        arguments.getParcelableCompat<WidgetText>("argument_title")?.let { title ->
            bindTextAction(binding.tvTitle, title)
        }

        arguments.getParcelableCompat<WidgetText>("argument_subtitle")?.let { subtitle ->
            bindTextAction(binding.tvSubtitle, subtitle)
        }

        // The close text gets two callbacks: one forwards an event string to trackAction, and the
        // other calls onCloseClick.
        arguments.getParcelableCompat<WidgetText>("argument_close")?.let { close ->
            bindClickableTextView(
                binding.tvClose,
                close,
                { event -> presenter.trackAction(event) },
                { presenter.onCloseClick() },
            )
        }

        arguments.getString("argument_image")?.let { image ->
            binding.ivBackground.loadImageWithDimensionRes(image)
        }

        // Either color is null when its key is missing or its value fails to parse, and it is
        // passed on as null.
        bindBackground(
            binding.clContainer,
            ColorParser.parseColorOrNull(arguments.getString("argument_background_1")),
            ColorParser.parseColorOrNull(arguments.getString("argument_background_2")),
        )

        arguments.getParcelableCompat<WidgetButton>("argument_button")?.let { button ->
            bindWidgetButton(
                binding.btnAddDl,
                button,
                { event -> presenter.trackAction(event) },
                { presenter.addDl() },
            )
        }

        // The status bar takes the first background color, and white when that color is absent or
        // unparseable. It is skipped when there is no context or no dialog window.
        context?.let { context ->
            dialog?.window?.statusBarColor = ColorParser.parseColorOrNull(arguments.getString("argument_background_1"))
                ?: context.getColorCompat(R.color.white)
        }
    }

    // endregion ##########################################################################
    // Factory
    // #####################################################################################

    companion object Factory {

        /**
         * number and the two event strings are not bound by populateViews; they travel only inside
         * the Bundle that reaches readArguments.
         */
        fun newInstance(
            number: String,
            title: WidgetText?,
            subtitle: WidgetText?,
            close: WidgetText?,
            image: String?,
            background1: String?,
            background2: String?,
            button: WidgetButton?,
            eventOnShow: String?,
            eventOnClose: String?,
        ) = AddDlPopupDialog().apply {
            // Null arguments are stored as null entries under their keys, so the getters in
            // populateViews return null for them.
            arguments = bundleOf(
                "argument_number" to number,
                "argument_title" to title,
                "argument_subtitle" to subtitle,
                "argument_close" to close,
                "argument_image" to image,
                "argument_background_1" to background1,
                "argument_background_2" to background2,
                "argument_button" to button,
                "argument_event_on_show" to eventOnShow,
                "argument_event_on_close" to eventOnClose,
            )
        }
    }

    // endregion ##########################################################################
}

// Typed lookup on API 33+, cast of the untyped lookup below that.
@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // On API 33 and above, the typed getter checks the class itself.
        getParcelable(key, T::class.java)
    } else {
        // Below API 33, a value of another type becomes null through the safe cast instead of
        // throwing.
        getParcelable<Parcelable>(key) as? T
    }
