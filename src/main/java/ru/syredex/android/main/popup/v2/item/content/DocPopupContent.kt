package ru.syredex.android.main.popup.v2.item.content

/**
 * The content of a popup as the backend sends it; the "type" field picks the class
 * (see PopupContentAdapterFactory).
 */
interface DocPopupContent
