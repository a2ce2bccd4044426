package app.network

import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json

/**
 * Holds the client and Json used by the network calls. json decodes each streamed chunk.
 */
class FlowApiConfig(
    val client: HttpClient,
    val json: Json,
) : ApiConfigSource
