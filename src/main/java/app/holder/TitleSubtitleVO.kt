/*
 * Title and subtitle texts plus iconRes, a colour resource with a default.
 */
package app.holder


import ru.syredex.android.R
import androidx.annotation.ColorRes

class TitleSubtitleVO(val title: String, val subtitle: String, @ColorRes val iconRes: Int = R.color.gray_900_50)
