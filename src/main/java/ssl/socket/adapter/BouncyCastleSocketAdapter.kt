/*
 * Adds ALPN support for sockets from the Bouncy Castle JSSE provider: it reads the negotiated
 * application protocol and sets the list of protocols to offer. The shared factory in the
 * companion lets DelegatingSocketAdapter create this adapter only when the provider is present and
 * the socket is a BCSSLSocket.
 */
package ssl.socket.adapter

import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLParameters
import org.bouncycastle.jsse.BCSSLSocket
import platform.AlpnProtocols
import platform.BouncyCastlePlatform

internal class BouncyCastleSocketAdapter : SocketAdapter {

    override fun isSupported(socket: SSLSocket): Boolean {
        return socket is BCSSLSocket
    }

    override fun isAvailable(): Boolean {
        return BouncyCastlePlatform.isSupported()
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        val protocol = (socket as BCSSLSocket).applicationProtocol
        // An empty string means no protocol was negotiated, so it is reported as null like a
        // missing one.
        return if (protocol.isNullOrEmpty()) null else protocol
    }

    override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<*>) {
        if (isSupported(socket)) {
            val sslSocket = socket as BCSSLSocket
            // Reads the current parameters, changes only the protocol list, then writes them back
            // so the socket's other settings are kept.
            val sslParameters: BCSSLParameters = sslSocket.parameters
            sslParameters.applicationProtocols = AlpnProtocols.names(protocols).toTypedArray()
            sslSocket.parameters = sslParameters
        }
    }

    companion object {

        private val factory2 = object :  DelegatingSocketAdapter.SocketAdapterFactory {
            override fun isSupported(socket: SSLSocket): Boolean {
                return BouncyCastlePlatform.isSupported() && (socket is BCSSLSocket)
            }

            override fun createAdapter(socket: SSLSocket): SocketAdapter {
                return BouncyCastleSocketAdapter()
            }
        }

        fun getFactory(): DelegatingSocketAdapter.SocketAdapterFactory {
            return factory2
        }
    }

}
