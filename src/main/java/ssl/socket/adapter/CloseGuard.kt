package ssl.socket.adapter

import java.lang.reflect.Method

/**
 * Holds reflected methods of dalvik.system.CloseGuard. create() sets all three or none, so null
 * means the guard does nothing.
 */
internal class CloseGuard(
    private val getMethod: Method?,
    private val openMethod: Method?,
    private val warnIfOpenMethod: Method?
) {
    /**
     * If CloseGuard is available, calls `CloseGuard.open(String)`.
     * Returns an object which should be passed to [.warnIfOpen].
     *
     * @param closer name of method that should be called to close the resource.
     * @return non-`null` value if CloseGuard is available.
     */
    fun open(closer: String): Any? {
        var token: Any? = null
        if (getMethod != null) {
            try {
                token = getMethod.invoke(null)
                // openMethod is non-null whenever getMethod is, because create() sets them
                // together.
                openMethod!!.invoke(token, closer)
            } catch (e: Exception) {
                // A guard that failed to open yields null, so warnIfOpen later does nothing for
                // it.
                token = null
            }
        }
        return token
    }

    /**
     * If CloseGuard is available, calls `CloseGuard.warnIfOpen()` on
     * the given token.
     *
     * @param token value obtained from calling [.open].
     * @return `true` if CloseGuard was called.
     */
    fun warnIfOpen(token: Any?): Boolean {
        var reported = false
        if (token != null) {
            try {
                // Any failure here is swallowed and reported as false.
                warnIfOpenMethod!!.invoke(token)
                reported = true
            } catch (ignored: Exception) {
            }
        }
        return reported
    }

    companion object {
        /**
         * Returns a CloseGuard instance. If CloseGuard is available, the
         * methods delegate to it.
         */
        fun create(): CloseGuard {
            return try {
                val closeGuardClass = Class.forName("dalvik.system.CloseGuard")
                val getMethod = closeGuardClass.getMethod("get")
                val openMethod = closeGuardClass.getMethod("open", String::class.java)
                val warnIfOpenMethod = closeGuardClass.getMethod("warnIfOpen")
                CloseGuard(getMethod, openMethod, warnIfOpenMethod)
            } catch (ignored: Exception) {
                CloseGuard(null, null, null)
            }
        }
    }
}
