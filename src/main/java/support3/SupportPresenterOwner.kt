package support3

/** A presenter that hands support actions to the support presenter its screen binds to it. */
interface SupportPresenterOwner {

    var supportPresenterConnector: SupportPresenterConnector

    fun bindSupportPresenter(connector: SupportPresenterConnector) {
        supportPresenterConnector = connector
    }
}
