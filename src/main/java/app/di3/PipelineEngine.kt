package app.di3

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.HttpRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.Authenticator
import okhttp3.Interceptor

typealias PipelineEngine = HttpClient

/** Json settings of the AI chat client: lenient, unknown keys ignored. */
val lenientJsonConfig: JsonBuilder.() -> Unit = {
    isLenient = true
    ignoreUnknownKeys = true
}

/**
 * One of the app's API clients: OkHttp with the given interceptors and authenticator, JSON bodies,
 * 60 s timeouts, and every path relative to https://[baseUrl]/. A 4xx answer throws
 * ClientRequestException after [onRequestError] has seen it.
 */
fun pipelineEngine(
    json: Json,
    customInterceptor: Interceptor? = null,
    responseAuthenticator: Authenticator? = null,
    networkInterceptor: Interceptor? = null,
    baseUrl: String,
    requestInterceptor: List<Interceptor> = emptyList(),
    onRequestError: ((HttpRequest, ClientRequestException) -> Unit)? = null,
): PipelineEngine = HttpClient(OkHttp) {
    engine {
        config {
            customInterceptor?.let { addInterceptor(it) }
            requestInterceptor.forEach { addInterceptor(it) }
            networkInterceptor?.let { addNetworkInterceptor(it) }
            responseAuthenticator?.let { authenticator(it) }
        }
    }
    expectSuccess = true
    install(ContentNegotiation) { json(json) }
    install(HttpTimeout) {
        requestTimeoutMillis = 60_000L
        connectTimeoutMillis = 60_000L
        socketTimeoutMillis = 60_000L
    }
    install(UserAgent) { agent = "Android/1.26.0" }
    HttpResponseValidator {
        handleResponseExceptionWithRequest { cause, request ->
            if (cause is ClientRequestException) onRequestError?.invoke(request, cause)
        }
    }
    defaultRequest {
        url("https://$baseUrl/")
        contentType(ContentType.Application.Json)
    }
}
