/*
 * Contract for an HTTP engine: a coroutine scope that executes request data, reports its supported
 * capabilities and can be closed.
 */
package engine;

import kotlinx.coroutines.CoroutineScope;

import io.ktor.client.request.HttpRequestData;

import kotlin.coroutines.Continuation;

import java.io.Closeable;
import java.util.Set;

public interface Engine extends CoroutineScope, Closeable {
    Object execute(HttpRequestData engineRequest, Continuation continuation);

    Set getCapabilities();
}
