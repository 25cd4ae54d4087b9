/*
 * Holds a single title; equal titles make equal items.
 */
package app.plates

data class ActionItem(val title: String)
