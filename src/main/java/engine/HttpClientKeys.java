/*
 * Shared keys: a coroutine name for call contexts and an attribute key for client configuration.
 */
package engine;

import kotlinx.coroutines.CoroutineName;

import io.ktor.util.AttributeKey;

public abstract class HttpClientKeys {
    public static final CoroutineName callContextKey = new CoroutineName("call-context");
    public static final AttributeKey clientConfigKey = new AttributeKey("client-config");
}
