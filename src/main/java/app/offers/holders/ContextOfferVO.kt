/*
 * Display data for one context offer. A null text field hides its view, and a null color makes
 * ContextOfferHolder use its default color.
 */
package app.offers.holders

import androidx.annotation.ColorInt

data class ContextOfferVO(
		val id: Long,
		val title: String?,
		@ColorInt
		val titleColor: Int?,
		val subtitle: String?,
		@ColorInt
		val messageColor: Int?,
		val image: String?,
		val backgroundImage: String?,
		val buttonCaption: String?,
		@ColorInt
		val buttonColor: Int?,
		@ColorInt
		val buttonCaptionColor: Int?,
		val link: String?
)
