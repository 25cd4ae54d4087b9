package app.widget

/** An item of a widget list (banners, carousels, info blocks) that a widget click can come from. */
interface AdListItem
