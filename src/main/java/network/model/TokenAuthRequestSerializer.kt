/*
 * Reads and writes TokenAuthRequest as a five-element structure: four required strings and one
 * nullable string at index 4. The serial keys differ from the property names; for example, index 0
 * is written from token under "web_token". The descriptor is therefore where keys and properties
 * are matched. Decoding records each element in a five-bit mask and checks it against 31 after
 * closing the structure. It then builds the request with named arguments.
 */
package network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TokenAuthRequestSerializer : GeneratedSerializer<TokenAuthRequest> {
    /**
     * All five elements are added as non-optional, so every key must be present. Element 4 may
     * carry a JSON null but cannot be left out.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tech.torravel.mia.data.network.model.TokenAuthRequest",
        this,
        5,
    ).apply {
        addElement("web_token", false)
        addElement("idfa", false)
        addElement("appsflyer_id", false)
        addElement("push_token", false)
        addElement("firebase_id", false)
    }

    /**
     * Positions match the descriptor's indices. Only element 4 is nullable, which matches the
     * nullable encode and decode calls used for it below.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
    )

    override fun serialize(encoder: Encoder, value: TokenAuthRequest) {
        encoder.encodeStructure(descriptor) {
            // encodeStringElement takes a non-null String, so indices 0 to 3 use it, while index 4
            // goes through the nullable serializable form.
            encodeStringElement(descriptor, 0, value.token)
            encodeStringElement(descriptor, 1, value.idfa)
            encodeStringElement(descriptor, 2, value.appsFlyerId)
            encodeStringElement(descriptor, 3, value.pushToken)
            encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.firebaseId)
        }
    }

    override fun deserialize(decoder: Decoder): TokenAuthRequest {
        val decoderStructure = decoder.beginStructure(descriptor)
        var webToken: String? = null
        var idfa: String? = null
        var appsFlyerId: String? = null
        var pushToken: String? = null
        var firebaseId: String? = null
        // Bit n is set once element n has been read
        var seen = 0
        // A sequential format supplies all five elements in order, so the mask is set at once to
        // 31, which is 0b11111.
        if (decoderStructure.decodeSequentially()) {
            webToken = decoderStructure.decodeStringElement(descriptor, 0)
            idfa = decoderStructure.decodeStringElement(descriptor, 1)
            appsFlyerId = decoderStructure.decodeStringElement(descriptor, 2)
            pushToken = decoderStructure.decodeStringElement(descriptor, 3)
            firebaseId =
                decoderStructure.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
            seen = 31
        } else {
            // Otherwise elements are read in whatever order decodeElementIndex reports until
            // DECODE_DONE. An index outside 0 to 4 throws UnknownFieldException.
            while (true) {
                when (val index = decoderStructure.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        webToken = decoderStructure.decodeStringElement(descriptor, index)
                        seen = seen or 1
                    }

                    1 -> {
                        idfa = decoderStructure.decodeStringElement(descriptor, index)
                        seen = seen or 2
                    }

                    2 -> {
                        appsFlyerId = decoderStructure.decodeStringElement(descriptor, index)
                        seen = seen or 4
                    }

                    3 -> {
                        pushToken = decoderStructure.decodeStringElement(descriptor, index)
                        seen = seen or 8
                    }

                    4 -> {
                        firebaseId = decoderStructure.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            String.serializer(),
                            firebaseId,
                        )
                        seen = seen or 0x10
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        decoderStructure.endStructure(descriptor)
        // Example: a body without "push_token" ends with seen = 31 - 8 = 23. Since 23 and 31 = 23,
        // which is not 31, this throws and names that key.
        if ((seen and 31) != 31) {
            throwMissingFieldException(seen, 31, descriptor)
        }
        // Named arguments bind by parameter name, not by position, so the local webToken reaches
        // the token property. Only firebaseId is passed without !!, since it may be null.
        return TokenAuthRequest(
            token = webToken!!,
            idfa = idfa!!,
            appsFlyerId = appsFlyerId!!,
            pushToken = pushToken!!,
            firebaseId = firebaseId,
        )
    }
}
