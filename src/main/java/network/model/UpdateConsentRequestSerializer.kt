/*
 * Converts a request carrying three consent flags to and from kotlinx.serialization formats. The
 * descriptor fixes the three keys at indices 0 to 2. deserialize reads them either in order or by
 * index while recording which arrived in a bitmask passed as seen1. serialize writes all three in
 * the same order.
 */
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object UpdateConsentRequestSerializer :
    GeneratedSerializer<UpdateConsentRequest> {
    override val descriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "tech.torravel.mia.data.network.model.UpdateConsentRequest",
        generatedSerializer = this,
        elementsCount = 3,
    ).apply {
        // All three keys are declared non-optional booleans, and their position here is the index
        // used below.
        addElement("app_improvement_consent", false)
        addElement("ads_tracking_consent", false)
        addElement("ai_chatbot_consent", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
        )
    }

    /**
     * A flag absent from the input stays false, and its bit stays clear in the mask handed to the
     * constructor.
     */
    override fun deserialize(decoder: Decoder): UpdateConsentRequest {
        val composite = decoder.beginStructure(descriptor)
        var index = 0
        var appImprovementConsent = false
        var adsTrackingConsent = false
        var aiChatbotConsent = false

        // In sequential mode all three flags come in order, so the mask is set to 7 (binary 111),
        // marking every element as read.
        if (composite.decodeSequentially()) {
            appImprovementConsent = composite.decodeBooleanElement(descriptor, 0)
            adsTrackingConsent = composite.decodeBooleanElement(descriptor, 1)
            aiChatbotConsent = composite.decodeBooleanElement(descriptor, 2)
            index = 7
        } else {
            var input = true
            while (input) {
                // -1 ends the loop, and any index other than 0 to 2 throws UnknownFieldException.
                // For example, input with only ads_tracking_consent leaves index at 2.
                when (val i = composite.decodeElementIndex(descriptor)) {
                    -1 -> input = false
                    0 -> {
                        appImprovementConsent = composite.decodeBooleanElement(descriptor, 0)
                        index = index or 1
                    }

                    1 -> {
                        adsTrackingConsent = composite.decodeBooleanElement(descriptor, 1)
                        index = index or 2
                    }

                    2 -> {
                        aiChatbotConsent = composite.decodeBooleanElement(descriptor, 2)
                        index = index or 4
                    }

                    else -> throw UnknownFieldException(i)
                }
            }
        }
        composite.endStructure(descriptor)
        return UpdateConsentRequest(
            seen1 = index,
            appImprovementConsent = appImprovementConsent,
            adsTrackingConsent = adsTrackingConsent,
            aiChatbotConsent = aiChatbotConsent,
        )
    }

    /**
     * All three flags are always written, in descriptor order, with no default-skipping.
     */
    override fun serialize(encoder: Encoder, value: UpdateConsentRequest) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeBooleanElement(descriptor, 0, value.appImprovementConsent)
        composite.encodeBooleanElement(descriptor, 1, value.adsTrackingConsent)
        composite.encodeBooleanElement(descriptor, 2, value.aiChatbotConsent)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf()
    }
}
