package app.analytics

/** Records the current connection state where crash reports can read it. */
interface ConnectionStateReporter {
    fun report()
}
