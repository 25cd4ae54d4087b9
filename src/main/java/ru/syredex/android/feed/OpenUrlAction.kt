/*
 * Calls presenter.replaceErrorItem with the bound url, and nothing is opened here.
 */
package ru.syredex.android.feed

class OpenUrlAction(
    private val presenter: FeedPresenter,
    private val url: String
) : () -> Unit {
    override fun invoke() = openUrl()

    private fun openUrl() {
        presenter.replaceErrorItem(url)
    }
}
