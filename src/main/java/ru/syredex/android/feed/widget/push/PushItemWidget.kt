/*
 * Models one push item decoded from JSON and converts it into a PushItemVO. The title and action
 * are required, while the text, amount and colour fields are mostly optional. Colour strings are
 * passed through BitmapUtils.parseColorOrNull, and every other field is passed on unchanged.
 */
package ru.syredex.android.feed.widget.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.common.BitmapUtils
import push.PushItemVO
import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.feed.widget.base.BackgroundWidget

@JsonClass(generateAdapter = true)
data class PushItemWidget(
        @Json(name = "background1") val background1: String?,
        @Json(name = "background2") val background2: String?,
        @Json(name = "title") val title: String,
        @Json(name = "subtitle") val subtitle: String?,
        @Json(name = "amount") val amount: Long?,
        @Json(name = "crossedAmount") val crossedAmount: Long?,
        @Json(name = "crossedAmountColor") val crossedAmountColor: String?,
        @Json(name = "textColor") val textColor: String?,
        @Json(name = "closeColor") val closeColor: String?,
        @Json(name = "discount") val discount: String?,
        @Json(name = "discountBackground") val discountBackground: String?,
        @Json(name = "discountColor") val discountColor: String?,
        @Json(name = "action") val action: String,
        @Json(name = "event") val event: String?
) : BackgroundWidget, ActionWidget {

    /**
     * run makes BitmapUtils the receiver, so parseColorOrNull can be called unqualified. The
     * arguments are positional, so their order must match PushItemVO's constructor. That order
     * differs from the field order here: textColor comes before crossedAmount.
     */
    override fun toItem() = BitmapUtils.run {
        PushItemVO(
                parseColorOrNull(background1),
                parseColorOrNull(background2),
                title,
                subtitle,
                amount,
                parseColorOrNull(textColor),
                crossedAmount,
                parseColorOrNull(crossedAmountColor),
                parseColorOrNull(closeColor),
                discount,
                parseColorOrNull(discountBackground),
                parseColorOrNull(discountColor),
                action,
                event
        )
    }
}
