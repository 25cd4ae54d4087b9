/*
 * Immutable data for a row shown by IconItemHolder: an icon, a text resource, and an icon tint
 * that defaults to gray_dark. It also holds an optional incorrect-data button whose dialog type
 * defaults to HEADER.
 */
package app.details.items

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.syredex.android.R
import ru.syredex.android.common.ui.dialog.incorrect.IncorrectDataBottomDialog

data class TitleVO(@DrawableRes val iconResId: Int,
                   @StringRes val titleResId: Int,
                   @ColorRes val iconTintColor: Int = R.color.gray_dark,
                   val isShowIncorrectButton: Boolean = false,
                   val incorrectType: IncorrectDataBottomDialog.Type = IncorrectDataBottomDialog.Type.HEADER)
