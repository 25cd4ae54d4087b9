/*
 * Plain value holder pairing a number with a title, subtitle and integer event.
 */
package app.details.items

data class DateAndUinVO(
    val number: String,
    val title: String,
    val subtitle: String,
    val event: Int
)
