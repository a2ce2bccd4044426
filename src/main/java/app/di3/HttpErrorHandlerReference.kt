/*
 * Wraps UnauthorizedTracker as a plain function value, so that pipelineEngine can take it as its
 * request-error callback.
 */
package app.di3

import app.auth.UnauthorizedTracker
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequest

// Every variant forwards to the same handler.
class HttpErrorHandlerReference(private val variant: Int, private val tracker: UnauthorizedTracker) : (HttpRequest, ClientRequestException) -> Unit {
    /**
     * The request and client error pass unchanged to tracker.onRequestError.
     */
    override fun invoke(ctx: HttpRequest, error: ClientRequestException) = tracker.onRequestError(ctx, error)
}
