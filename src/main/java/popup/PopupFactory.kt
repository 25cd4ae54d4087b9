/*
 * Maps popup content to a dialog fragment. createPopup checks the runtime type of the content and
 * forwards its fields to the matching dialog's newInstance. The two label arguments are not used
 * as button text; they are passed on as the eventOnShow and eventOnClose parameters of either
 * dialog.
 */
package popup

import androidx.appcompat.app.AppCompatDialogFragment
import app.popup.simple.SimplePopupDialog
import popup.adddl.AddDlPopupDialog
import ru.syredex.android.main.popup.v2.item.content.DocPopupContent
import ru.syredex.android.main.popup.v2.item.content.FullscreenAddDlPopupContent
import ru.syredex.android.main.popup.v2.item.content.SimplePopupContent

/**
 * The class has no members outside its companion object and holds no state.
 */
abstract class PopupFactory {

    companion object {
        fun createPopup(
            content: DocPopupContent,
            firstButtonLabel: String?,
            secondButtonLabel: String?,
        ): AppCompatDialogFragment {
            // Any content type other than these two raises IllegalArgumentException, so a new
            // DocPopupContent subtype needs its own branch here before it can be shown.
            return when (content) {
                is SimplePopupContent ->
                    SimplePopupDialog.newInstance(
                        title = content.title,
                        text = content.subtitle,
                        image = content.image,
                        button = content.button,
                        eventOnShow = firstButtonLabel,
                        eventOnClose = secondButtonLabel,
                    )

                is FullscreenAddDlPopupContent ->
                    AddDlPopupDialog.newInstance(
                        number = content.number,
                        title = content.title,
                        subtitle = content.subtitle,
                        close = content.close,
                        image = content.image,
                        background1 = content.background1,
                        background2 = content.background2,
                        button = content.button,
                        eventOnShow = firstButtonLabel,
                        eventOnClose = secondButtonLabel,
                    )

                else -> throw IllegalArgumentException("Unknown popup content")
            }
        }
    }
}
