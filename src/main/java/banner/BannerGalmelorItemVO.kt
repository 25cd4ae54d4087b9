/*
 * Carries one banner card's content for BannerGalmelorHolder. Every field is nullable, and a null
 * text or image URL hides that view. Colours are Int values, and bannerAction and the two button
 * actions are passed to the holder's callback on click.
 */
package banner

import app.widget.AdListItem

data class BannerGalmelorItemVO(
    val imageTopLeft: String?,
    val badgeFirstText: String?,
    val badgeSecondText: String?,
    val badgesTextColor: Int?,
    val badgesBackgroundColor: Int?,
    val titleText: String?,
    val titleTextColor: Int?,
    val subtitleText: String?,
    val subtitleTextColor: Int?,
    val backgroundFirstColor: Int?,
    val backgroundSecondColor: Int?,
    val buttonsTextColor: Int?,
    val buttonsBackgroundColor: Int?,
    val buttonFirstText: String?,
    val buttonSecondText: String?,
    val buttonFirstAction: String?,
    val buttonSecondAction: String?,
    val backgroundImage: String?,
    val bannerAction: String?,
    val event: String?
) : AdListItem
