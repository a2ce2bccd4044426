package net.jalvovia

import java.net.InetSocketAddress
import java.net.Proxy
import oc.L_2

/** Lazily built log line for a connect attempt: [id] 0 is success, any other value failure. */
class ConnectLogMessage(
    val addresses: InetSocketAddress,
    val handler: Proxy,
    val proxy: L_2,
    val id: Int,
) : () -> String {
    /**
     * Both messages print the same three fields; only the leading phrase depends on id.
     */
    override fun invoke(): String = when (id) {
        0 -> "connection established: addr=$addresses; proxy=$handler; protocol=$proxy"
        else -> "connect failed: addr=$addresses; proxy=$handler; protocol=$proxy"
    }
}
