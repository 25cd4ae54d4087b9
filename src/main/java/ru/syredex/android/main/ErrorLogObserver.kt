package ru.syredex.android.main

import app.common.ignoreError
import app.observer.AtomicCompletableObserver

internal class ErrorLogObserver : AtomicCompletableObserver() {
    override fun onStart() {
        // Do nothing
    }

    /**
     * Errors go to ignoreError instead of propagating to the subscriber.
     */
    override fun onError(e: Throwable) {
        e.ignoreError()
    }
}
