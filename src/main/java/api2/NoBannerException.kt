package api2

/**
 * Thrown where a request or cache has nothing to give back (no banner, no photos, no data).
 */
class NoBannerException : Exception()
