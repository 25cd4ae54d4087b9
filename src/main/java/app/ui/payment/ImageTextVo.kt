package app.ui.payment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A row with an icon and a caption, such as the link to the scanned tax document. */
data class ImageTextVo(@DrawableRes val icon: Int, @StringRes val label: Int)
