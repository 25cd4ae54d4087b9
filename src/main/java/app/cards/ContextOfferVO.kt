/*
 * Carries one offer card's texts, colours, images, button caption and link for OfferViewHolder; a
 * null title, subtitle or caption hides its view and a null colour falls back to a default.
 */
package app.cards

data class ContextOfferVO(
    val emptyList: Boolean,
    val id: Long,

    val title: String?,
    val titleColor: Int?,

    val subtitle: String?,
    val messageColor: Int?,

    val image: String?,
    val backgroundImage: String?,

    val buttonCaption: String?,
    val buttonColor: Int?,
    val buttonCaptionColor: Int?,

    val link: String?
)
