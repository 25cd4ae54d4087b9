/*
 * Ties Rx subscriptions to a single view attachment. On attachView the subclass's attachAction
 * receives a ViewSubscriber. Its subscribe runs the Flowable on the io scheduler, delivers results
 * on the main thread and records the handle in compositeDisposable. detachView clears that set, so
 * each new attach starts its subscriptions from scratch.
 */
package ru.syredex.android.common.mvp

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import moxy.MvpView

/**
 * Presenter с поддержкой [compositeDisposable], очищающимся после [detachView]
 */
abstract class BasePresenterWithViewLifeCycle<V : MvpView> : BasePresenter<V>() {

    protected val compositeDisposable = CompositeDisposable()
    protected val viewSubscriber = ViewSubscriber()

    override fun attachView(view: V) {
        super.attachView(view)
        // Runs after super.attachView so the view is attached before anything subscribes; a null
        // attachAction subscribes nothing.
        attachAction?.invoke(viewSubscriber)
    }

    override fun detachView(view: V) {
        super.detachView(view)
        // clear disposes the current handles but leaves the composite usable for the next
        // attachView.
        compositeDisposable.clear()
    }

    abstract val attachAction: ((viewSubscriber: ViewSubscriber) -> Unit)?

    inner class ViewSubscriber {
        // The returned handle is added to compositeDisposable, the same call addTo makes.
        fun <T : Any> subscribe(
            flowable: Flowable<T>,
            subscriber: DisposableSubscriber<T>
        ): Disposable = flowable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(subscriber)
            .addTo(compositeDisposable)

        fun Disposable.addTo() {
            addTo(compositeDisposable)
        }
    }
}
