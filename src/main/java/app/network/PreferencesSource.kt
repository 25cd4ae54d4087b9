package app.network

import app.callback2.BasePresenter2

/** Answers what the device's network is: its transports, whether it is connected, and the stream of that state. */
interface PreferencesSource {

    fun isAuthorized(): Boolean

    fun isOffline(): Boolean

    fun getSettings(): BasePresenter2<Boolean>

    fun isEnabled(): Boolean

    fun isLoading(): Boolean
}
