package network

import java.io.IOException

/** A request failed because the device has no network at all. */
class NoConnectionException : IOException()
