/*
 * Holds a single plate string; equal plates make equal items.
 */
package app.plates

data class CarItem(val plate: String)
