package ru.syredex.android.feed

class RefreshAction(private val presenter: FeedPresenter) : () -> Unit {
    override fun invoke() = observePopups()

    /**
     * Only asks the presenter to show popups; reloads nothing.
     */
    private fun observePopups() {
        presenter.observePopups()
    }
}
