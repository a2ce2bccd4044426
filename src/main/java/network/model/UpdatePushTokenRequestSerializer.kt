/*
 * Custom KSerializer for UpdatePushTokenRequest with a single required element, push_token, at
 * index 0. Encoding writes the token as a string. Decoding reads it directly when the format
 * decodes sequentially, or otherwise through decodeElementIndex. It sets bit 0 of seen when the
 * token arrives and throws a missing-field exception if it never does.
 */
package network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

object UpdatePushTokenRequestSerializer : KSerializer<UpdatePushTokenRequest> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "tech.torravel.mia.data.network.model.UpdatePushTokenRequest"
    ) {
        element("push_token", String.serializer().descriptor)
    }

    override fun serialize(encoder: Encoder, value: UpdatePushTokenRequest) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.pushToken)
        }
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): UpdatePushTokenRequest {
        return decoder.decodeStructure(descriptor) {
            var pushToken: String? = null
            // bit 0 is set once the token has been read
            var seen = 0

            if (decodeSequentially()) {
                pushToken = decodeStringElement(descriptor, 0)
                // Sequential decoding always reads index 0, so presence is recorded without the
                // loop.
                seen = 1
            } else {
                while (true) {
                    val i = decodeElementIndex(descriptor)
                    // Any index other than 0 throws UnknownFieldException; a repeated push_token
                    // key overwrites the earlier token.
                    when (i) {
                        DECODE_DONE -> break

                        0 -> pushToken = decodeStringElement(descriptor, i)

                        else -> throw UnknownFieldException(i)
                    }
                    seen = seen or (1 shl i)
                }
            }

            // For example, an empty object leaves seen at 0, so 0 and 1 is 0 and the exception
            // names push_token.
            if ((seen and 1) != 1) {
                throwMissingFieldException(seen, 1, descriptor)
            }

            UpdatePushTokenRequest(
                pushToken = pushToken!!,
            )
        }
    }
}
