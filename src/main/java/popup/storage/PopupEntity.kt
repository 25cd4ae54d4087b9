package popup.storage

import com.squareup.moshi.Moshi
import popup.PopupItem
import ru.syredex.android.main.popup.v2.item.content.DocPopupContent
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup
import ru.syredex.android.common.utils.Screen

/**
 * A screen popup as stored in `popups_screen`: the content is the JSON of its DocPopupContent.
 */
data class PopupEntity(
    val id: String,
    val screen: Screen,
    val content: String,
    val isShown: Boolean = false,
    val eventOnShow: String? = null,
    val eventOnClose: String? = null
) {

    fun toPopup(moshi: Moshi): PopupItem = ScreenPopup(
        id = id,
        content = moshi.adapter(DocPopupContent::class.java).fromJson(content)!!,
        eventOnShow = eventOnShow,
        eventOnClose = eventOnClose
    )

    /** Stores a screen by its value. */
    class ScreenConverter {
        fun fromScreen(screen: Screen): String = screen.value

        fun toScreen(value: String): Screen = Screen.fromValue(value)
    }
}
