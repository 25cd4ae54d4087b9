/*
 * Runs RxJava streams for a Moxy presenter and ties every subscription to the presenter's
 * lifetime. Each subscribe helper, builder and interact overload adds its Disposable to one
 * CompositeDisposable, which onDestroy clears. The builders and interact overloads take a use case
 * and configure a callbacks object through a receiver lambda. That object becomes an Rx observer,
 * which shows loading on start, hides it on a value or on completion, and shows an error on
 * failure, all through LceViewHelper. Each of those steps can be turned off by a flag. The three
 * callbacks classes repeat one pattern for Flowable, Single and Completable.
 */
package ru.syredex.android.common.mvp

import android.os.Bundle
import app.common.UiUtils
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import moxy.MvpPresenter
import app.base2.BaseView
import moxy.MvpView
import ru.syredex.android.loading.LceView
import app.usecase.HandleProducer
import app.usecase.ParamHandleProducer
import app.usecase.ParamProducer
import app.usecase.ParamResultProducer
import app.usecase.Producer
import app.usecase.ResultProducer

/**
 * V is bounded only by MvpView, but with the default flags the view must also be a BaseView or an
 * LceView, because LceViewHelper casts it to one of those.
 */
abstract class BasePresenter<V : MvpView> : MvpPresenter<V>() {

    // Subscriptions made through this presenter, released in onDestroy
    val disposables = CompositeDisposable()

    /**
     * As a member extension it can be called only inside a presenter. addTo returns the same
     * Disposable after adding it, so a chain can end with this call.
     */
    fun Disposable.manageDisposable() = addTo(disposables)

    /**
     * Work is subscribed on the io scheduler and results arrive on the Android main thread, so the
     * observer may touch views. The returned Disposable is already in disposables, so disposing it
     * by hand is optional.
     */
    protected fun subscribeCompletable(
        completable: Completable,
        observer: DisposableCompletableObserver
    ): Disposable {
        return completable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer)
            .addTo(disposables)
    }

    /**
     * Same scheduling as subscribeCompletable, for a stream of many items. The subscriber keeps
     * receiving until completion, error or onDestroy.
     */
    protected fun <T> subscribeFlowable(
        flowable: Flowable<T>,
        subscriber: DisposableSubscriber<T>
    ): Disposable {
        return flowable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(subscriber)
            .addTo(disposables)
    }

    /**
     * Same scheduling as subscribeCompletable, for a source that ends in exactly one onSuccess or
     * one onError.
     */
    protected fun <T> subscribeSingle(
        single: Single<T>,
        observer: DisposableSingleObserver<T>
    ): Disposable {
        return single
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer)
            .addTo(disposables)
    }

    /**
     * Callbacks read viewState through a lambda, so the view is looked up when each event fires
     * rather than when this builder runs. Unlike subscribeCompletable, the result of produce()
     * goes straight to subscribeWith with no operators in between.
     */
    protected fun Producer.subscribeCompletableBuilder(apply: CompletableCallbacks.() -> Unit) {
        produce()
            .subscribeWith(CompletableCallbacks { viewState }.apply(apply).toCompletableObserver())
            .addTo(disposables)
    }

    protected fun <O> ParamProducer<O>.subscribeObjectCompletableBuilder(o: O, apply: CompletableCallbacks.() -> Unit) {
        // Works like the builder above but passes o to produce. onStart, and so the loading state,
        // fires inside subscribeWith, before the Disposable is added.
        produce(o)
            .subscribeWith(CompletableCallbacks { viewState }.apply(apply).toCompletableObserver())
            .addTo(disposables)
    }

    protected fun HandleProducer<*>.subscribeFlowableBuilder(apply: ObservableCallbacks<Any?>.() -> Unit) {
        // The star projection makes items arrive typed as Any?, so onNext lambdas here must cast.
        // The interact overload for HandleProducer keeps the item type R instead.
        produce()
            .subscribeWith(ObservableCallbacks<Any?> { viewState }.apply(apply).toSubscriber())
            .addTo(disposables)
    }

    protected fun <O> ParamHandleProducer<O, *>.subscribeObjectFlowableBuilder(o: O, apply: ObservableCallbacks<Any?>.() -> Unit) {
        // Parameterised form of the flowable builder; items are Any? here as well.
        produce(o)
            .subscribeWith(ObservableCallbacks<Any?> { viewState }.apply(apply).toSubscriber())
            .addTo(disposables)
    }

    protected fun ResultProducer<*>.subscribeSingleBuilder(apply: SingleCallbacks<Any?>.() -> Unit) {
        // Single counterpart of the flowable builder; the success value arrives as Any?.
        produce()
            .subscribeWith(SingleCallbacks<Any?> { viewState }.apply(apply).toSingleObserver())
            .addTo(disposables)
    }

    protected fun <O> ParamResultProducer<O, *>.subscribeObjectSingleBuilder(o: O, apply: SingleCallbacks<Any?>.() -> Unit) {
        produce(o)
            .subscribeWith(SingleCallbacks<Any?> { viewState }.apply(apply).toSingleObserver())
            .addTo(disposables)
    }

    /**
     * interact runs a use case through the same callbacks as the builders above, typed by what the
     * use case produces: completion for Producer and ParamProducer, one value for the result
     * producers, a stream for the handle producers.
     */
    protected fun interact(useCase: Producer, apply: CompletableCallbacks.() -> Unit) =
        useCase.subscribeCompletableBuilder(apply)

    /**
     * Forwards to the parameter builder, so it adds no schedulers either.
     */
    protected fun <P> interact(useCase: ParamProducer<P>, params: P, apply: CompletableCallbacks.() -> Unit) =
        useCase.subscribeObjectCompletableBuilder(params, apply)

    protected fun <R> interact(useCase: ResultProducer<R>, apply: SingleCallbacks<R>.() -> Unit) {
        // Unlike subscribeSingleBuilder, this keeps R, so the onSuccess lambda receives a typed
        // value.
        useCase.produce()
            .subscribeWith(SingleCallbacks<R> { viewState }.apply(apply).toSingleObserver())
            .addTo(disposables)
    }

    protected fun <P, R> interact(useCase: ParamResultProducer<P, R>, params: P, apply: SingleCallbacks<R>.() -> Unit) {
        useCase.produce(params)
            .subscribeWith(SingleCallbacks<R> { viewState }.apply(apply).toSingleObserver())
            .addTo(disposables)
    }

    protected fun <R> interact(useCase: HandleProducer<R>, apply: ObservableCallbacks<R>.() -> Unit) {
        // The subscriber asks for all items at start through the super.onStart call in
        // ObservableCallbacks.
        useCase.produce()
            .subscribeWith(ObservableCallbacks<R> { viewState }.apply(apply).toSubscriber())
            .addTo(disposables)
    }

    protected fun <P, R> interact(useCase: ParamHandleProducer<P, R>, params: P, apply: ObservableCallbacks<R>.() -> Unit) {
        useCase.produce(params)
            .subscribeWith(ObservableCallbacks<R> { viewState }.apply(apply).toSubscriber())
            .addTo(disposables)
    }

    /**
     * clear disposes every stored subscription, so no stored callback reaches the view after
     * destruction. It also leaves the container open, so a helper called after onDestroy would
     * still subscribe and be tracked.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Holds the callbacks and flags for a Flowable. The subscriber reads these fields when each
     * event fires, not when it is built, so a setter call takes effect for events that come after
     * it.
     */
    class ObservableCallbacks<T>(private val viewSupplier: () -> MvpView) {

        /**
         * Shares the supplier, so every view call resolves the current viewState.
         */
        private val lceHelper: LceViewHelper = LceViewHelper(viewSupplier)
        private var onStart: () -> Unit = EmptyStartAction
        private var onNext: (T) -> Unit = EmptyNextConsumer
        private var onComplete: () -> Unit = EmptyCompleteAction
        private var onError: (Throwable) -> Unit = EmptyErrorConsumer
        /**
         * All three flags default to true: show loading on start, show the error state on failure,
         * and hide loading on items and on completion.
         */
        private var loadingOnStart: Boolean = true
        private var errorOnError: Boolean = true
        /**
         * Only setOnComplete and onComplete set this flag, yet it also governs onNext.
         */
        private var contentOnNext: Boolean = true

        fun toSubscriber(): DisposableSubscriber<T> = object : DisposableSubscriber<T>() {

            override fun onStart() {
                // DisposableSubscriber's own onStart requests Long.MAX_VALUE. Without this call no
                // items would be requested and the stream would stall.
                super.onStart()
                if (loadingOnStart) {
                    // Runs during subscribe, on the subscribing thread, before any item arrives.
                    lceHelper.showLoading()
                }
                onStart.invoke()
            }

            // Loading is hidden on each item and again on completion. If contentOnNext is false, the
            // loading state stays until something else clears it.
            override fun onComplete() {
                if (contentOnNext) {
                    lceHelper.hideLoading()
                }
                onComplete.invoke()
            }

            // Each item hides loading when contentOnNext is set, then goes to onNext.
            override fun onNext(o: T) {
                if (contentOnNext) {
                    lceHelper.hideLoading()
                }
                onNext.invoke(o)
            }

            // With errorOnError false, nothing here clears the loading state, so the onError
            // lambda has to do it.
            override fun onError(e: Throwable) {
                if (errorOnError) {
                    lceHelper.showError(e)
                }
                onError.invoke(e)
            }

        }

        fun setOnNext(onNext: (T) -> Unit) {
            this.onNext = onNext
        }

        /**
         * Alias so the lambda can read onNext { }; it leaves contentOnNext unchanged.
         */
        fun onNext(onNext: (T) -> Unit) = setOnNext(onNext)

        /**
         * Calling with only a flag, for example onComplete(false), turns off hiding loading for
         * both items and completion and installs a no-op completion action.
         */
        fun setOnComplete(contentOnNext: Boolean = true, onComplete: () -> Unit = EmptyCompleteSetterAction) {
            this.contentOnNext = contentOnNext
            this.onComplete = onComplete
        }

        fun onComplete(contentOnNext: Boolean = true, onComplete: () -> Unit = EmptyCompleteSetterAction) =
            setOnComplete(contentOnNext, onComplete)

        /**
         * onError(false) keeps the view out of the error state and only runs the lambda.
         */
        fun setOnError(errorOnError: Boolean = true, onError: (Throwable) -> Unit = EmptyErrorSetterConsumer) {
            this.errorOnError = errorOnError
            this.onError = onError
        }

        fun onError(errorOnError: Boolean = true, onError: (Throwable) -> Unit = EmptyErrorSetterConsumer) =
            setOnError(errorOnError, onError)

        /**
         * onStart(false) skips showLoading, but the start lambda still runs.
         */
        fun setOnStart(loadingOnStart: Boolean = true, onStart: () -> Unit = EmptyStartSetterAction) {
            this.loadingOnStart = loadingOnStart
            this.onStart = onStart
        }

        fun onStart(loadingOnStart: Boolean = true, onStart: () -> Unit = EmptyStartSetterAction) =
            setOnStart(loadingOnStart, onStart)

        /**
         * EmptyStartAction is the field default and EmptyStartSetterAction is the setter default.
         * Both do nothing, and they are separate instances.
         */
        object EmptyStartAction : () -> Unit {
            override fun invoke() = Unit
        }

        object EmptyStartSetterAction : () -> Unit {
            override fun invoke() = Unit
        }

        /**
         * The parameter is typed Any?, so this one object fits (T) -> Unit for every T, because
         * function types are contravariant in their parameters.
         */
        object EmptyNextConsumer : (Any?) -> Unit {
            override fun invoke(p1 : Any?) = Unit
        }

        object EmptyCompleteAction : () -> Unit {
            override fun invoke() = Unit
        }

        object EmptyCompleteSetterAction : () -> Unit {
            override fun invoke() = Unit
        }

        object EmptyErrorConsumer : (Throwable) -> Unit {
            override fun invoke(p1 : Throwable) = Unit
        }

        object EmptyErrorSetterConsumer : (Throwable) -> Unit {
            override fun invoke(p1 : Throwable) = Unit
        }

    }

    /**
     * Same pattern for a Single: onStart, then exactly one onSuccess or one onError. Unlike the
     * Flowable version, the content flag here has its own setter.
     */
    class SingleCallbacks<T>(private val viewSupplier: () -> MvpView) {

        private val lceHelper: LceViewHelper = LceViewHelper(viewSupplier)
        private var onStart: () -> Unit = EmptyStartAction
        private var onSuccess: (T) -> Unit = EmptySuccessConsumer
        private var onError: (Throwable) -> Unit = EmptyErrorConsumer
        private var loadingOnStart: Boolean = true
        private var contentOnSuccess: Boolean = true
        private var errorOnError: Boolean = true

        fun toSingleObserver(): DisposableSingleObserver<T> = object : DisposableSingleObserver<T>() {

            // No super.onStart call is needed here, since a Single has no request count.
            override fun onStart() {
                if (loadingOnStart) {
                    lceHelper.showLoading()
                }
                onStart.invoke()
            }

            override fun onError(e: Throwable) {
                if (errorOnError) {
                    lceHelper.showError(e)
                }
                onError.invoke(e)
            }

            // T & Any is the definitely non-null form of T, matching RxJava's rule that a Single
            // never emits null. The value is then passed on to onSuccess as a T.
            override fun onSuccess(t: T & Any) {
                if (contentOnSuccess) {
                    lceHelper.hideLoading()
                }
                onSuccess.invoke(t)
            }

        }

        fun setOnError(errorOnError: Boolean = true, onError: (Throwable) -> Unit = EmptyErrorSetterConsumer) {
            this.errorOnError = errorOnError
            this.onError = onError
        }

        fun onError(errorOnError: Boolean = true, onError: (Throwable) -> Unit = EmptyErrorSetterConsumer) =
            setOnError(errorOnError, onError)

        /**
         * onSuccess(false) leaves loading visible after the value arrives, so the lambda must
         * change the view itself.
         */
        fun setOnSuccess(contentOnSuccess: Boolean = true, onSuccess: (T) -> Unit = EmptySuccessSetterConsumer) {
            this.contentOnSuccess = contentOnSuccess
            this.onSuccess = onSuccess
        }

        fun onSuccess(contentOnSuccess: Boolean = true, onSuccess: (T) -> Unit = EmptySuccessSetterConsumer) =
            setOnSuccess(contentOnSuccess, onSuccess)

        fun setOnStart(loadingOnStart: Boolean = true, onStart: () -> Unit = EmptyStartSetterAction) {
            this.loadingOnStart = loadingOnStart
            this.onStart = onStart
        }

        fun onStart(loadingOnStart: Boolean = true, onStart: () -> Unit = EmptyStartSetterAction) =
            setOnStart(loadingOnStart, onStart)

        object EmptyStartAction : () -> Unit {
            override fun invoke() = Unit
        }

        object EmptyStartSetterAction : () -> Unit {
            override fun invoke() = Unit
        }

        /**
         * The Any? parameter lets this object stand in for any (T) -> Unit.
         */
        object EmptySuccessConsumer : (Any?) -> Unit {
            override fun invoke(p1: Any?) = Unit
        }

        object EmptySuccessSetterConsumer : (Any?) -> Unit {
            override fun invoke(p1: Any?) = Unit
        }

        object EmptyErrorConsumer : (Throwable) -> Unit {
            override fun invoke(p1: Throwable) = Unit
        }

        object EmptyErrorSetterConsumer : (Throwable) -> Unit {
            override fun invoke(p1: Throwable) = Unit
        }

    }

    /**
     * Completable version: there are no values, only completion or error, and its flags default to
     * true as in the other two classes.
     */
    class CompletableCallbacks(private val viewSupplier: () -> MvpView) {

        private val lceHelper: LceViewHelper = LceViewHelper(viewSupplier)
        private var onStart: () -> Unit = EmptyStartAction
        private var onComplete: () -> Unit = EmptyCompleteAction
        private var onError: (Throwable) -> Unit = EmptyErrorConsumer
        private var loadingOnStart: Boolean = true
        private var contentOnComplete: Boolean = true
        private var errorOnError: Boolean = true

        fun toCompletableObserver(): DisposableCompletableObserver = object : DisposableCompletableObserver() {

            override fun onStart() {
                if (loadingOnStart) {
                    lceHelper.showLoading()
                }
                onStart.invoke()
            }

            // Completion is the only place that hides loading here, because a Completable emits
            // nothing before it.
            override fun onComplete() {
                if (contentOnComplete) {
                    lceHelper.hideLoading()
                }
                onComplete.invoke()
            }

            override fun onError(e: Throwable) {
                if (errorOnError) {
                    lceHelper.showError(e)
                }
                onError.invoke(e)
            }

        }

        /**
         * onComplete(false) keeps loading shown after the work finishes.
         */
        fun setOnComplete(contentOnComplete: Boolean = true, onComplete: () -> Unit = EmptyCompleteSetterAction) {
            this.contentOnComplete = contentOnComplete
            this.onComplete = onComplete
        }

        fun onComplete(contentOnComplete: Boolean = true, onComplete: () -> Unit = EmptyCompleteSetterAction) =
            setOnComplete(contentOnComplete, onComplete)

        fun setOnError(errorOnError: Boolean = true, onError: (Throwable) -> Unit = EmptyErrorSetterConsumer) {
            this.errorOnError = errorOnError
            this.onError = onError
        }

        fun onError(errorOnError: Boolean = true, onError: (Throwable) -> Unit = EmptyErrorSetterConsumer) =
            setOnError(errorOnError, onError)

        fun setOnStart(loadingOnStart: Boolean = true, onStart: () -> Unit = EmptyStartSetterAction) {
            this.loadingOnStart = loadingOnStart
            this.onStart = onStart
        }

        fun onStart(loadingOnStart: Boolean = true, onStart: () -> Unit = EmptyStartSetterAction) =
            setOnStart(loadingOnStart, onStart)

        object EmptyStartAction : () -> Unit {
            override fun invoke() = Unit
        }

        object EmptyStartSetterAction : () -> Unit {
            override fun invoke() = Unit
        }

        object EmptyCompleteAction : () -> Unit {
            override fun invoke() = Unit
        }

        object EmptyCompleteSetterAction : () -> Unit {
            override fun invoke() = Unit
        }

        object EmptyErrorConsumer : (Throwable) -> Unit {
            override fun invoke(p1: Throwable) = Unit
        }

        object EmptyErrorSetterConsumer : (Throwable) -> Unit {
            override fun invoke(p1: Throwable) = Unit
        }

    }

    // Drives the loading, content and error states of the view, which must be an LceView or a
    // BaseView (whose showContent stands for hideLoading)
    protected class LceViewHelper(private val viewSupplier: () -> MvpView) {

        /**
         * The cast throws ClassCastException if the presenter's view is neither an LceView nor a
         * BaseView. This applies to every builder callback that keeps its default flags.
         */
        fun showLoading() {
            (viewSupplier() as? BaseView)?.showLoading() ?: (viewSupplier() as LceView).showLoading()
        }

        /**
         * For a BaseView, showContent takes the place of hideLoading. The elvis branch runs only
         * when the BaseView cast gives null, and then the LceView cast throws for any other view.
         */
        fun hideLoading() {
            (viewSupplier() as? BaseView)?.showContent() ?: (viewSupplier() as LceView).hideLoading()
        }

        /**
         * The order is: print the stack trace, call hideLoading (showContent on a BaseView), then
         * show the error. So the view passes through content before it lands in the error state.
         */
        fun showError(throwable: Throwable) {
            throwable.printStackTrace()
            // This call makes the error path clear loading even when the observer never reaches
            // onSuccess or onComplete.
            hideLoading()
            (viewSupplier() as? BaseView)?.showError(throwable.toErrorBundle()) ?: (viewSupplier() as LceView).showError(throwable.toErrorBundle())
        }

        /**
         * Only the branch of showError that runs evaluates this call, so the bundle is built once
         * per error.
         */
        private fun Throwable.toErrorBundle(): Bundle {
            // UiUtils.errorToBundle decides the bundle's contents; this helper only adapts it to
            // an extension call.
            return UiUtils.errorToBundle(this)
        }

    }

}
