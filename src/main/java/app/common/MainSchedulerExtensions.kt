package app.common

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/** Results are delivered on the main thread, where the presenters that take them update views. */
fun <T> Single<T>.observeOnMainSchedulerIfNeeded(): Single<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Flowable<T>.observeOnMainSchedulerIfNeeded(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())
