/*
 * Moshi decodes feed JSON into this widget through generated adapters, and the widget then maps
 * itself to GalmelorPolicyItemVO. The data nests three levels deep: the widget holds a list of
 * Plate, each Plate holds one PlateContent, and each PlateContent holds a list of PolicyOffer.
 * toItem copies the top-level fields across one to one. Only the three show flags change name,
 * gaining an is prefix.
 */
package ru.syredex.android.feed.widget.galmelor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import widget.galmelor.GalmelorPolicyItemVO
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText
import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.feed.widget.base.BackgroundWidget

@JsonClass(generateAdapter = true)
data class GalmelorPolicyItemWidget(
    @Json(name = "title") val title: WidgetText?,
    @Json(name = "secondTitle") val secondTitle: WidgetText?,
    @Json(name = "imageTopLeft") val imageTopLeft: String?,
    @Json(name = "plates") val plates: List<Plate>?,
    @Json(name = "backgroundColor") val backgroundColor: String?,
    @Json(name = "showSettingsIcon") val showSettingsIcon: Boolean?,
    @Json(name = "showCloseWidgetIcon") val showCloseWidgetIcon: Boolean?,
    @Json(name = "showAddCarPolicyIcon") val showAddCarPolicyIcon: Boolean?,
    @Json(name = "eventCloseWidgetClicked") val eventCloseWidgetClicked: String?,
    @Json(name = "eventWidgetShown") val eventWidgetShown: String?,
    @Json(name = "event") val event: String?
) : BackgroundWidget, ActionWidget {

    /**
     * One entry of the widget's plates list. It keeps its own backgroundColor separate from the
     * widget's, and it carries a second colour pair prefixed selected. Its nested content is
     * decoded here but never read by toItem, which passes the whole list through untouched.
     */
    @JsonClass(generateAdapter = true)
    data class Plate(
        @Json(name = "number") val number: WidgetText?,
        @Json(name = "region") val region: WidgetText?,
        @Json(name = "imageTopRight") val imageTopRight: String?,
        @Json(name = "imageCenter") val imageCenter: String?,
        @Json(name = "backgroundColor") val backgroundColor: String?,
        @Json(name = "selectedBackgroundColor") val selectedBackgroundColor: String?,
        @Json(name = "selectedTextColor") val selectedTextColor: String?,
        @Json(name = "action") val action: String?,
        @Json(name = "content") val content: PlateContent?,
        @Json(name = "eventPlateClicked") val eventPlateClicked: String?
    )

    /**
     * The nested content of a single Plate. Its policyOffers list and its button are the only
     * places below the top level that hold further structured types.
     */
    @JsonClass(generateAdapter = true)
    data class PlateContent(
        @Json(name = "platesComment") val platesComment: WidgetText?,
        @Json(name = "policyNumber") val policyNumber: WidgetText?,
        @Json(name = "policyNumberComment") val policyNumberComment: WidgetText?,
        @Json(name = "showPolicyInfoIcon") val showPolicyInfoIcon: Boolean?,
        @Json(name = "infoTitle") val infoTitle: WidgetText?,
        @Json(name = "infoText") val infoText: WidgetText?,
        @Json(name = "infoImage") val infoImage: String?,
        @Json(name = "policyOffers") val policyOffers: List<PolicyOffer>?,
        @Json(name = "bigPolicyImage") val bigPolicyImage: String?,
        @Json(name = "button") val button: WidgetButton?,
        @Json(name = "eventPolicyInfoClicked") val eventPolicyInfoClicked: String?
    )

    /**
     * The innermost level of the nesting, holding no further custom nested types. Like Plate, it
     * has its own backgroundColor and action keys, so the same JSON key names appear at several
     * depths.
     */
    @JsonClass(generateAdapter = true)
    data class PolicyOffer(
        @Json(name = "titleImage") val titleImage: String?,
        @Json(name = "subtitle") val subtitle: WidgetText?,
        @Json(name = "button") val button: WidgetButton?,
        @Json(name = "imageTopRight") val imageTopRight: String?,
        @Json(name = "backgroundColor") val backgroundColor: String?,
        @Json(name = "action") val action: String?
    )

    /**
     * The JSON key "event" stays event here. Plates pass through unchanged and are not
     * converted.
     */
    override fun toItem(): GalmelorPolicyItemVO = GalmelorPolicyItemVO(
        title = title,
        secondTitle = secondTitle,
        imageTopLeft = imageTopLeft,
        plates = plates,
        backgroundColor = backgroundColor,
        isShowSettingsIcon = showSettingsIcon,
        isShowCloseWidgetIcon = showCloseWidgetIcon,
        isShowAddCarPolicyIcon = showAddCarPolicyIcon,
        eventCloseWidgetClicked = eventCloseWidgetClicked,
        eventWidgetShown = eventWidgetShown,
        event = event,
    )
}
