package network

import java.io.IOException

/** A request failed because there is no network: shown to the user as "no internet". */
open class NetworkException(message: String? = null) : IOException(message)
