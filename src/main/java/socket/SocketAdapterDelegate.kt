/*
 * Wraps an SSLSocket adapter that is built lazily. Matching is always asked of the factory, while
 * protocol reads and TLS setup go to one cached adapter created from the first matching socket.
 */
package socket

import javax.net.ssl.SSLSocket

class SocketAdapterDelegate(
    private val socketAdapterFactory: SocketAdapterMatcher,
) : SocketAdapter {
    /**
     * Null until a matching socket is seen. After that it serves every socket without rechecking
     * the match, and until then protocol reads return null and configureTls does nothing.
     */
    private var socketAdapter: SocketAdapter? = null
    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return findSocketAdapter(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    override fun supportsProtocolNegotiation(): Boolean {
        return true
    }

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<*>) {
        findSocketAdapter(sslSocket)?.configureTls(sslSocket, hostname, protocols)
    }

    // Creates the delegate on the first socket the factory accepts and reuses it afterwards.
    @Synchronized
    private fun findSocketAdapter(socket: SSLSocket): SocketAdapter? {
        // The instance lock covers both the check and the create, so concurrent first calls create
        // at most one adapter.
        if (socketAdapter == null && socketAdapterFactory.matchesSocket(socket)) {
            socketAdapter = socketAdapterFactory.create(socket)
        }
        return socketAdapter
    }
}
