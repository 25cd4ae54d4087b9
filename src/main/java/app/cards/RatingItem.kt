package app.cards

/** Row marker for RatingViewHolder; the chosen rating travels in the callback bundle. */
object RatingItem
