package app.ixradex

import app.disposables.b_2
import io.reactivex.disposables.Disposable

/**
 * Hands this to compositeDisposable.b and returns this, so the call can end a chain.
 */
fun Disposable.addTo(compositeDisposable: b_2): Disposable {
    compositeDisposable.b(this)
    return this
}
