/*
 * Matches TLS sockets by class-name prefix, builds an adapter from the socket's OpenSSLSocketImpl
 * ancestor class, builds request headers and joins collections into text. The one packagePrefix
 * field drives socket matching, the Authorization header and the join separator, so changing it
 * affects all three. buildSocketAdapter throws AssertionError when the socket's class chain has no
 * OpenSSLSocketImpl.
 */
package app.tls

import app.compose.util.SocketAdapterFactory
import http.RequestBuilder
import java.io.IOException
import java.util.AbstractCollection
import java.util.Objects
import javax.net.ssl.SSLSocket
import request.RequestHeaders
import socket.ConscryptSocketAdapter
import socket.SocketAdapter
import socket.SocketAdapterMatcher

class ConscryptSocketAdapterFactory: SocketAdapterFactory, SocketAdapterMatcher {

    // Socket class package prefix; also used as the Authorization value and as the join separator.
    @JvmField
    var packagePrefix: String? = null

    constructor() {
        packagePrefix = "com.google.android.gms.org.conscrypt"
    }

    constructor(packagePrefix: String) {
        this.packagePrefix = packagePrefix
    }

    /**
     * Leaves packagePrefix null, so buildRequestHeaders adds no Authorization header.
     */
    constructor(marker: Int)

    override fun matchesSocket(ss: SSLSocket): Boolean {
        // The trailing dot stops prefix a.b from matching a class in package a.bc.
        return ss.javaClass.name.startsWith("$packagePrefix.")
    }

    override fun buildSocketAdapter(sslSocket: SSLSocket): SocketAdapter {
        val originalClass: Class<*> = sslSocket.javaClass
        var socketClass: Class<*> = originalClass
        // Compares simple names only, so an OpenSSLSocketImpl in any package ends the walk;
        // passing Object yields a null superclass and the AssertionError.
        while (socketClass.simpleName != "OpenSSLSocketImpl") {
            socketClass = socketClass.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $originalClass")
        }
        return ConscryptSocketAdapter(socketClass)
    }

    override fun buildRequestHeaders(user: Any?): RequestBuilder {
        val builder = RequestBuilder()
        builder.also { RequestHeaders.header(it, "Accept", "application/json") }
        builder.also { RequestHeaders.header(it, "Accept-Encoding", "identity") }
        // Copied to a local so the null check smart-casts.
        val auth = packagePrefix
        if (auth != null) {
            builder.also { RequestHeaders.header(it, "Authorization", auth) }
        }
        return builder
    }

    fun appendJoined(builder: StringBuilder, collection: AbstractCollection<*>) {
        try {
            val iterator = collection.iterator()
            // For [a, b] with prefix x this appends axb; an empty collection appends nothing, and
            // a null item throws NullPointerException.
            if (iterator.hasNext()) {
                var item = iterator.next()
                Objects.requireNonNull(item)
                builder.append(if (item is CharSequence) item else item.toString())
                while (iterator.hasNext()) {
                    builder.append(packagePrefix)
                    item = iterator.next()
                    Objects.requireNonNull(item)
                    builder.append(if (item is CharSequence) item else item.toString())
                }
            }
        } catch (e: IOException) {
            throw AssertionError(e)
        }
    }
}
