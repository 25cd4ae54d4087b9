/*
 * Shows a bottom-sheet popup whose title, text, image and button come from the fragment arguments
 * that newInstance packs into a bundle. A Moxy presenter is built from the app component and given
 * the same arguments. Clicks, tracked events and cancellation go to it. The BrowserView methods
 * close, openDeeplink and openWebUrl each end by dismissing the sheet. When the dialog is shown,
 * the sheet is forced into the expanded state.
 */
package app.popup.simple

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText
import ru.syredex.android.main.popup.v2.view.content.simple.SimplePopupPresenter
import app.common.UiUtils
import app.dialog2.ViewBindingBottomSheet
import app.ui.binding.SimplePopupBinding
import app.widget.bindTextView
import app.widget.bindWidgetButton
import app.widget.loadImageWithDimensionRes

class SimplePopupDialog : ViewBindingBottomSheet<SimplePopupBinding>(), BrowserView {

    /**
     * Built lazily by moxyPresenter on first access. It passes Bundle.EMPTY when the fragment has
     * no arguments, so readArguments always gets a non-null bundle.
     */
    private val presenter by moxyPresenter {
        val popupPresenter: SimplePopupPresenter = App.component().simplePopupPresenter()
        popupPresenter.readArguments(arguments ?: Bundle.EMPTY)
        popupPresenter
    }

    /**
     * Each section is optional: a missing or null key skips its binding and leaves that view as
     * the layout defines it. Tracking events and actions from the title, text and button are all
     * routed to the presenter.
     */
    private fun bindArguments(args: Bundle) {
        val title: WidgetText? = args.getParcelableCompat(ARGUMENT_TITLE)
        if (title != null) {
            bindTextView(
                binding.tvTitle,
                title,
                { event -> presenter.trackEvent(event) },
                { action -> presenter.handleAction(action) }
            )
        }

        val text: WidgetText? = args.getParcelableCompat(ARGUMENT_TEXT)
        if (text != null) {
            bindTextView(
                binding.tvText,
                text,
                { event -> presenter.trackEvent(event) },
                { action -> presenter.handleAction(action) }
            )
        }

        // The image is a plain string, not a Parcelable, so it is read with getString instead of
        // the compat lookup.
        val image = args.getString(ARGUMENT_IMAGE)
        if (image != null) {
            binding.ivImage.loadImageWithDimensionRes(image)
        }

        val button: WidgetButton? = args.getParcelableCompat(ARGUMENT_BUTTON)
        if (button != null) {
            bindWidgetButton(
                binding.btnAction,
                button,
                { event -> presenter.trackEvent(event) },
                { action -> presenter.handleAction(action) }
            )
        }
    }

    private fun expandSheet() {
        // The fragment's view sits inside the sheet container, so its parent is what
        // BottomSheetBehavior is attached to. If the view is not attached yet, this returns
        // without changing state.
        val bottomSheet = (view?.parent as View?) ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SimplePopupBinding {
        return SimplePopupBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
    }

    private fun setupViews() {
        binding.btnClose.setOnClickListener(::onButtonClick)

        // With no arguments, nothing is bound and only the close button works.
        arguments?.let(::bindArguments)
    }

    private fun onButtonClick(view: View) {
        presenter.onCloseClick()
    }

    override fun close() {
        dismiss()
    }

    /**
     * If there is no activity, no intent is started, but the sheet is still dismissed.
     */
    override fun openDeeplink(deeplink: String) {
        activity
            ?.let { activity -> DeepLinkActivity.createIntent(activity, deeplink) }
            ?.also(::startActivity)

        dismiss()
    }

    override fun openWebUrl(url: String) {
        // With no context the URL is not opened, but the sheet is still dismissed.
        context?.let { context -> UiUtils.openUrlInCustomTab(context, url) }
        dismiss()
    }

    /**
     * A cancel, such as a back press or a touch outside, is reported like the close button before
     * the default handling runs.
     */
    override fun onCancel(dialog: DialogInterface) {
        presenter.onCloseClick()
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Expansion waits for show, when the sheet's view hierarchy is attached to the dialog
            // window.
            setOnShowListener(::onDialogShow)
        }
    }

    private fun onDialogShow(di: DialogInterface) {
        expandSheet()
    }

    companion object {

        private const val ARGUMENT_TITLE = "argument_title"
        private const val ARGUMENT_TEXT = "argument_text"
        private const val ARGUMENT_IMAGE = "argument_image"
        private const val ARGUMENT_BUTTON = "argument_button"
        /**
         * These two event keys are not read by this class; they reach the presenter through the
         * whole bundle.
         */
        private const val ARGUMENT_EVENT_ON_SHOW = "argument_event_on_show"
        private const val ARGUMENT_EVENT_ON_CLOSE = "argument_event_on_close"

        fun newInstance(
            title: WidgetText?,
            text: WidgetText?,
            image: String?,
            button: WidgetButton?,
            eventOnShow: String?,
            eventOnClose: String?,
        ): SimplePopupDialog = SimplePopupDialog().apply {
            // Null parameters are stored as null entries, so the lookups return null and the
            // matching section is skipped.
            arguments = bundleOf(
                ARGUMENT_TITLE to title,
                ARGUMENT_TEXT to text,
                ARGUMENT_IMAGE to image,
                ARGUMENT_BUTTON to button,
                ARGUMENT_EVENT_ON_SHOW to eventOnShow,
                ARGUMENT_EVENT_ON_CLOSE to eventOnClose
            )
        }
    }
}

// Uses the typed lookup on API 33+ and a checked cast on older versions.
@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        // The safe cast yields null instead of throwing when the stored value is a different
        // Parcelable type.
        getParcelable<Parcelable>(key) as? T
    }
