package welcomeitems

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A card of the taxes welcome tab: a picture, a title and a description. */
data class WelcomeTabItem(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
)
