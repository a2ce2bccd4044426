/*
 * Exposes a read-only flag that becomes true once a request error reports 401 Unauthorized;
 * nothing here resets it to false.
 */
package app.auth

import io.ktor.client.plugins.ClientRequestException as ApiError
import io.ktor.client.request.HttpRequest as HttpRequestContext
import io.ktor.http.HttpStatusCode as ErrorCode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class UnauthorizedTracker {
    private val _unauthorizedFlow = MutableStateFlow(value = false)
    val unauthorized = _unauthorizedFlow.asStateFlow()

    fun onRequestError(
        requestContext: HttpRequestContext,
        error: ApiError,
    ) {
        // Other statuses leave the flag unchanged.
        if (error.response.status == ErrorCode.Unauthorized) _unauthorizedFlow.value = true
    }
}
