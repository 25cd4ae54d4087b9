package app.base2

import app.observer.AtomicSingleObserver

/**
 * Sends start, error and success through one LoadingStateController bound to the given view
 * supplier.
 */
abstract class ViewBoundCallback(view: () -> BaseView) : AtomicSingleObserver() {
    private val loadingStateController = LoadingStateController(view)
    override fun onStart() {
        loadingStateController.hideLoading()
    }
    override fun onError(throwable: Throwable) {
        loadingStateController.showError(throwable)
    }
    override fun onSuccess(result: Any) {
        onResult(result)
        loadingStateController.showLoading()
    }
    abstract fun onResult(result: Any)
}
