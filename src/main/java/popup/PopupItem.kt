package popup

/**
 * A popup of GET popups: "type" picks ScreenPopup (byScreen) or DocPopup (byDoc).
 */
interface PopupItem {
    val id: String
    val eventOnShow: String?
    val eventOnClose: String?
}
