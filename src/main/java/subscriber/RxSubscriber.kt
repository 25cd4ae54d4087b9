package subscriber

import io.reactivex.subscribers.DisposableSubscriber

/**
 * A DisposableSubscriber whose callbacks are optional: onNextValue gets each item, onCompleted the
 * end of the stream, and onError drops the error unless overridden.
 */
abstract class RxSubscriber<T> : DisposableSubscriber<T>() {

    override fun onNext(t: T) = onNextValue(t)

    override fun onComplete() = onCompleted()

    override fun onError(t: Throwable) = Unit

    open fun onNextValue(value: T) = Unit

    open fun onCompleted() = Unit
}
