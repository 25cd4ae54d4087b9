/*
 * Header row data, whose colors are resource ids that default to header text on a transparent
 * background.
 */
package app.cards

import ru.syredex.android.R

data class HeaderVO(
    val title: String,
    val textColor: Int = R.color.text_header,
    val backgroundColor: Int = android.R.color.transparent
)
