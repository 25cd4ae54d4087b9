@file:JvmName("RxTypes")

package app.callback2

/**
 * The reactive types this package names are RxJava 2's (the Retrofit and Room adapters hand out these very
 * classes); s_2, b_2 and h_2 are the same types under their shortened names.
 */
typealias Single<T> = io.reactivex.Single<T>
typealias s_2<T> = io.reactivex.Single<T>
typealias Completable = io.reactivex.Completable
typealias b_2 = io.reactivex.Completable
typealias Flowable<T> = io.reactivex.Flowable<T>
typealias h_2<T> = io.reactivex.Flowable<T>
typealias BasePresenter2<T> = io.reactivex.Observable<T>
