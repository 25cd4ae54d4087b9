/*
 * Adds ALPN support for Conscrypt-backed SSL sockets: it reports the negotiated application
 * protocol and sets the protocols to offer, also turning on session tickets. Each socket call
 * first checks that the socket is a Conscrypt socket, and otherwise it does nothing or returns
 * null. The companion factory is what DelegatingSocketAdapter uses, and it also requires the
 * Conscrypt platform to be supported.
 */
package ssl.socket.adapter

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt
import platform.AlpnProtocols
import platform.ConscryptPlatform

internal class ConscryptSocketAdapter : SocketAdapter {

    override fun isSupported(socket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(socket)
    }

    override fun isAvailable(): Boolean {
        return ConscryptPlatform.isSupported()
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return if (isSupported(socket)) {
            Conscrypt.getApplicationProtocol(socket)
        } else {
            null
        }
    }

    override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<*>) {
        if (isSupported(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(
                socket,
                AlpnProtocols.names(protocols).toTypedArray()
            )
        }
    }

    companion object {
        /**
         * One stateless factory is shared, though each createAdapter call still returns a new
         * adapter.
         */
        private val factory2 = object :  DelegatingSocketAdapter.SocketAdapterFactory {
            override fun isSupported(socket: SSLSocket): Boolean {
                return ConscryptPlatform.isSupported() && Conscrypt.isConscrypt(socket)
            }

            override fun createAdapter(socket: SSLSocket): SocketAdapter {
                return ConscryptSocketAdapter()
            }
        }

        fun getFactory(): DelegatingSocketAdapter.SocketAdapterFactory {
            return factory2
        }
    }

}
