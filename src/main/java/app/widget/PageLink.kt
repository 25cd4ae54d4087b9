/*
 * A url paired with a PageState, whose own link points back to a PageLink.
 */
package app.widget

interface PageLink {

    val url: String

    val state: PageState
}
