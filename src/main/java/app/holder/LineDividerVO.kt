/*
 * Left and optional right padding dimension resources for a line divider.
 */
package app.holder

import ru.syredex.android.R
import androidx.annotation.DimenRes

data class LineDividerVO(
    @DimenRes val paddingLeft: Int = R.dimen.margin_normal,
    @DimenRes val paddingRight: Int? = null,
)
