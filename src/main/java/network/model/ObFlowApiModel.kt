package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The onboarding flow the backend hands out: its name, the payment deep link's name and the screens. */
@Serializable
data class ObFlowApiModel(
    @SerialName("flow_name") val flowName: String,
    @SerialName("deep_link_payment_name") val deepLinkPaymentName: String? = null,
    val data: List<ScreenDataApiModel>? = null,
)
