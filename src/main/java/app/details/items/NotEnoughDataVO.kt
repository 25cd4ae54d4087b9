/*
 * Holds two string resource ids, defaulting to the documents title and subtitle.
 */
package app.details.items

import androidx.annotation.StringRes
import ru.syredex.android.R

data class NotEnoughDataVO(
    @StringRes val titleResId: Int = R.string.documents_title,
    @StringRes val subtitleResId: Int = R.string.documents_subtitle
)
