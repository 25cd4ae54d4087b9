/*
 * Pairs a display text with its list of links, whose elements are untyped.
 */
package app.config

data class TextInfo(val text: String, val links: List<*>)
