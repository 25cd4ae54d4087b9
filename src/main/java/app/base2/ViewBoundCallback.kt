/*
 * Ties a Single's result to the view's loading state. Subscribing shows loading through
 * hideLoading, and either outcome returns to content; on success, this happens only after onResult
 * has handled the value.
 */
package app.base2

import io.reactivex.observers.DisposableSingleObserver

abstract class ViewBoundCallback<T : Any>(view: () -> BaseView) : DisposableSingleObserver<T>() {
    private val loadingStateController = LoadingStateController(view)
    override fun onStart() {
        loadingStateController.hideLoading()
    }
    override fun onError(throwable: Throwable) {
        loadingStateController.showError(throwable)
    }
    override fun onSuccess(result: T) {
        onResult(result)
        loadingStateController.showLoading()
    }
    abstract fun onResult(result: T)
}
