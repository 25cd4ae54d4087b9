/*
 * Completable observer that ignores start and completion and passes any error to ignoreError, so
 * failures end silently.
 */
package ru.syredex.android.main

import app.common.ignoreError
import io.reactivex.observers.DisposableCompletableObserver

internal class ErrorLogObserver : DisposableCompletableObserver() {
    override fun onStart() {
        // Do nothing
    }

    override fun onComplete() {
        // Do nothing
    }

    override fun onError(e: Throwable) {
        e.ignoreError()
    }
}
