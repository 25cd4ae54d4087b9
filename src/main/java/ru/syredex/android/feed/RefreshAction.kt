package ru.syredex.android.feed

class RefreshAction(private val presenter: FeedPresenter) : () -> Unit {
    override fun invoke() = refreshFeed()

    /**
     * Despite the name, this only asks the presenter to show popups and reloads nothing.
     */
    private fun refreshFeed() {
        presenter.observePopups()
    }
}
