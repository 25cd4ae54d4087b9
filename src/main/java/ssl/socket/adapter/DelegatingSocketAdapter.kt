/*
 * Puts off choosing a concrete socket adapter until a socket is seen. The first socket the factory
 * accepts creates a delegate, which then serves every later call, even for other sockets.
 * isAvailable is always true. Until a delegate exists, calls for a socket the factory rejects
 * return null or do nothing.
 */
package ssl.socket.adapter

import javax.net.ssl.SSLSocket

internal class DelegatingSocketAdapter(
    private val socketAdapterFactory: SocketAdapterFactory
): SocketAdapter {

    private var delegate: SocketAdapter? = null

    override fun isSupported(socket: SSLSocket): Boolean {
        return socketAdapterFactory.isSupported(socket)
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return getOrInitDelegate(socket)?.getSelectedProtocol(socket)
    }

    override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<*>) {
        getOrInitDelegate(socket)?.configureProtocols(socket, hostname, protocols)
    }

    /**
     * Synchronized so that concurrent first calls create only one delegate.
     */
    @Synchronized
    private fun getOrInitDelegate(socket: SSLSocket): SocketAdapter? {
        if (delegate == null && socketAdapterFactory.isSupported(socket)) {
            delegate = socketAdapterFactory.createAdapter(socket)
        }
        return delegate
    }

    interface SocketAdapterFactory {
        fun isSupported(socket: SSLSocket): Boolean
        fun createAdapter(socket: SSLSocket): SocketAdapter
    }

}
