/*
 * Turns a social sign-in request of seven string elements into and out of any
 * kotlinx.serialization format. The descriptor defines the element order. childSerializers lists
 * one String serializer per index, with elements 2 and 6 nullable, and serialize and deserialize
 * both walk those same indices. Decoding first collects every element into a local variable and
 * only then builds SocialAuthRequest, so the five non-nullable elements must all have been read by
 * that point.
 */
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object SocialAuthRequestSerializer : GeneratedSerializer<SocialAuthRequest> {
    /**
     * Indices run from 0 to 6 in this order, and none is marked optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tech.torravel.mia.data.network.model.SocialAuthRequest", this, 7).apply {
        addElement("auth_provider", false)
        addElement("social_id_token", false)
        addElement("name", false)
        addElement("idfa", false)
        addElement("appsflyer_id", false)
        addElement("push_token", false)
        addElement("firebase_id", false)
    }

    /**
     * Entries line up with the descriptor. Only name at index 2 and index 6 are wrapped as
     * nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer().nullable, String.serializer(), String.serializer(), String.serializer(), String.serializer().nullable)

    /**
     * The locals are declared in a different order from the descriptor, and only the index each
     * one is decoded under matters.
     */
    override fun deserialize(decoder: Decoder): SocialAuthRequest {
        var authProvider: String? = null
        var pushToken: String? = null
        var name: String? = null
        var appsflyerId: String? = null
        var socialIdToken: String? = null
        // bit mask of the elements that were read
        var seen = 0
        var idfa: String? = null
        var firebaseAppId: String? = null
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // For decoders that deliver elements in declaration order, all seven are read straight
        // through by index.
        if (composite.decodeSequentially()) {
            authProvider = composite.decodeStringElement(desc, 0)
            socialIdToken = composite.decodeStringElement(desc, 1)
            name = composite.decodeNullableSerializableElement(desc, 2, String.serializer(), null)
            idfa = composite.decodeStringElement(desc, 3)
            appsflyerId = composite.decodeStringElement(desc, 4)
            pushToken = composite.decodeStringElement(desc, 5)
            firebaseAppId = composite.decodeNullableSerializableElement(desc, 6, String.serializer(), null)
            seen = 127
        } else {
            var reading = true
            while (reading) {
                val index: Int = composite.decodeElementIndex(desc)
                // Otherwise each key's index picks the target. A result of -1 ends the object, any
                // index above 6 throws UnknownFieldException, and a repeated key replaces the
                // value read before.
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        authProvider = composite.decodeStringElement(desc, 0)
                        seen = seen or 1
                    }

                    1 -> {
                        socialIdToken = composite.decodeStringElement(desc, 1)
                        seen = seen or 2
                    }

                    2 -> {
                        // Elements 2 and 6 accept an explicit null and hand their current value to
                        // the decoder as the previous value.
                        name = composite.decodeNullableSerializableElement(desc, 2, String.serializer(), name)
                        seen = seen or 4
                    }

                    3 -> {
                        idfa = composite.decodeStringElement(desc, 3)
                        seen = seen or 8
                    }

                    4 -> {
                        appsflyerId = composite.decodeStringElement(desc, 4)
                        seen = seen or 16
                    }

                    5 -> {
                        pushToken = composite.decodeStringElement(desc, 5)
                        seen = seen or 32
                    }

                    6 -> {
                        firebaseAppId = composite.decodeNullableSerializableElement(desc, 6, String.serializer(), firebaseAppId)
                        seen = seen or 64
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(desc)
        // Elements 0, 1, 3, 4 and 5 pass through !!, so if any of their keys is missing, decoding
        // ends with NullPointerException after the structure has been closed. name and
        // firebaseAppId may stay null.
        return SocialAuthRequest(authProvider!!, socialIdToken!!, name, idfa!!, appsflyerId!!, pushToken!!, firebaseAppId)
    }

    /**
     * Writes the seven elements in index order. The two nullable ones use the nullable call, so a
     * null value is handed to the encoder.
     */
    override fun serialize(encoder: Encoder, value: SocialAuthRequest) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeStringElement(desc, 0, value.authProvider)
        output.encodeStringElement(desc, 1, value.socialIdToken)
        output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.name)
        output.encodeStringElement(desc, 3, value.idfa)
        output.encodeStringElement(desc, 4, value.appsflyerId)
        output.encodeStringElement(desc, 5, value.pushToken)
        output.encodeNullableSerializableElement(desc, 6, String.serializer(), value.firebaseAppId)
        output.endStructure(desc)
    }

    /**
     * SocialAuthRequest has no type parameters, so the array is always empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
