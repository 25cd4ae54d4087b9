/*
 * Something that may carry a label; the label can be null.
 */
package app.widget

interface Labeled {
    val label: String?
}
