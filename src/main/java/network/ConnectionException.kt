package network

import java.io.IOException

/** A request failed while the device reports a network: the connection itself is the problem. */
open class ConnectionException : IOException()
