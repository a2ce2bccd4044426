/*
 * Fetches the onboarding flow for a client version with a GET request and maps the response model
 * into ObFlow, ScreenData and ScreenConfig domain objects.
 */
package app.network

import network.model.ObFlowApiModel
import app.onboarding7.ObFlow
import app.onboarding7.ScreenConfig
import app.onboarding7.ScreenData
import app.onboarding7.OnboardingScreen
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url

class FlowRemoteSource(
    private val client: HttpClient,
) : ApiService {

    override suspend fun fetchFlow(
        clientVersion: String,
    ): ObFlow {
        val response = client.get {
            url("get-flow")
            // The version goes in as a query parameter, so the request becomes
            // get-flow?client-version=<value>.
            parameter("client-version", clientVersion)
        }

        val result = response.body<ObFlowApiModel>()
        return ObFlow(
            data = result.data?.map {
                ScreenData(
                    screen = OnboardingScreen.fromKey(it.identifier),
                    version = it.version,
                    isPayment = it.isPayment,
                    canSkip = it.canSkip,
                    products = it.products?.toSet(),
                    screenConfig = it.screenConfig?.let { config ->
                        ScreenConfig(
                            skipPosition = config.skipPosition,
                            mediaLink = config.videoLink,
                        )
                    }
                )
            } ?: emptyList(),
            flowName = result.flowName,
            deepLinkPaymentName = result.deepLinkPaymentName,
        )
    }

}
