package http

import java.io.IOException

/** The service behind a request is down for maintenance. */
class ServiceUnavailableException : IOException()
