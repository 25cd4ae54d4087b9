/*
 * A page's url, its link and a loading flag; only isLoading can be reassigned.
 */
package app.widget

interface PageState {
    var isLoading: Boolean

    val url: String

    val link: PageLink
}
