/*
 * Lazily builds a log message from a shared reference, with kind deciding how the referenced value
 * is interpreted.
 */
package app.credentials

import app.auth.AuthCredentials
import app.auth.CredentialsData
import app.http.HttpResponse
import app.util.TimestampFormat
import kotlin.jvm.internal.Ref

internal class ProfileCredentialsDescriber constructor(
    private val kind: Int,
    private val source: Ref.ObjectRef<*>
): () -> String  {
    override fun invoke() = describe()
    private fun describe(): String =
        when (kind) {
            0 -> {
                // Kind 0 expects source.element to be AuthCredentials that is also
                // CredentialsData; otherwise the cast throws. A null expiration prints as "null".
                val expiration = (((source.`element` as AuthCredentials) as CredentialsData).`expiration`)?.format(TimestampFormat.ISO_8601)
                "Obtained credentials from profile; expiration=$expiration"
            }
            else -> {
                // Every other kind expects an HttpResponse and reports only its numeric status
                // code, for example "HttpResponse: 404".
                val status = (source.`element` as HttpResponse).`status`.code
                "HttpResponse: $status"
            }
        }

}
