package session

/**
 * The support contact session: open from the app's start until the contact-sent dialog closes
 * it. Nothing in the app reads more of it than whether it is still open.
 */
class SessionManager {

    var isOpen: Boolean = true
        private set

    fun close() {
        isOpen = false
    }
}
