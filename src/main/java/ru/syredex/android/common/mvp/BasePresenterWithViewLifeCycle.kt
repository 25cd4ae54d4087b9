package ru.syredex.android.common.mvp

import moxy.MvpView

/**
 * Presenter с поддержкой [compositeDisposable], очищающимся после [detachView]
 */
abstract class BasePresenterWithViewLifeCycle<V : MvpView> : BasePresenter<V>() {

    protected val compositeDisposable = t6.b_2()
    protected val viewSubscriber = ViewSubscriber()

    override fun attachView(view: V) {
        super.attachView(view)
        // This runs after the view is attached. A null attachAction starts no subscriptions
        // through viewSubscriber.
        attachAction?.invoke(viewSubscriber)
    }

    override fun detachView(view: V) {
        super.detachView(view)
        compositeDisposable.d()
    }

    abstract val attachAction: ((viewSubscriber: ViewSubscriber) -> Unit)?

    inner class ViewSubscriber {
        // The returned handle is passed with compositeDisposable to O6.a_2.a, the same call addTo
        // makes.
        fun <T : Any> subscribe(
            flowable: q6.h_2<T>,
            subscriber: R6.a_2<T>
        ): t6.c_2 = O6.a_2.a(
            flowable
                .d0(P6.a_2.c())
                .L(s6.a_2.a())
                .f0(subscriber),
            compositeDisposable
        )

        fun t6.c_2.addTo() {
            O6.a_2.a(this, compositeDisposable)
        }
    }
}
