package app.ixradex

import app.disposables.b_2
import app.disposables.c_2

/**
 * Hands this to compositeDisposable.b and returns this, so the call can end a chain.
 */
fun c_2.addTo(compositeDisposable: b_2): c_2 {
    compositeDisposable.b(this)
    return this
}
