/*
 * Describes one document thumbnail: id, url, file type, icon drawable and analytics string sent on
 * click.
 */
package app.details.items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.syredex.android.receipt.ReceiptActivity

data class DocumentVO(
        val id: Long,
        val url: String,
        val fileType: ReceiptActivity.FileType,
        @DrawableRes val iconResId: Int,
        @StringRes val clickEvent: Int
)
