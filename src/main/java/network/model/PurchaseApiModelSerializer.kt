/*
 * Converts PurchaseApiModel to and from a structure of five elements: a Boolean, two required
 * strings and two nullable strings. Element names and indices come from the descriptor.
 * childSerializers mirrors that order with nullable wrappers at indices 2 and 3, and deserialize
 * and serialize use the same indices. Decoding reads either sequentially or by the indices the
 * decoder reports, then ends the structure and builds the model, requiring the two non-null
 * strings. Encoding writes all five elements in index order.
 */
@file:OptIn(InternalSerializationApi::class)

package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

object PurchaseApiModelSerializer : GeneratedSerializer<PurchaseApiModel> {
    /**
     * Indices follow this order: acknowledged 0, package_name 1, product_id 2, subscription_id 3,
     * token 4. The String? elements make indices 2 and 3 nullable in the descriptor.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "tech.torravel.mia.data.network.model.PurchaseApiModel",
    ) {
        element<Boolean>(
            elementName = "acknowledged",
            isOptional = false,
        )
        element<String>(
            elementName = "package_name",
            isOptional = false,
        )
        element<String?>(
            elementName = "product_id",
            isOptional = false,
        )
        element<String?>(
            elementName = "subscription_id",
            isOptional = false,
        )
        element<String>(
            elementName = "token",
            isOptional = false,
        )
    }

    /**
     * Must agree with the descriptor index by index, including the nullability of product_id and
     * subscription_id.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Boolean.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): PurchaseApiModel {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        // acknowledged falls back to false if never read, while packageName and token start null,
        // so their absence reaches the non-null assertions below.
        var acknowledged = false
        var packageName: String? = null
        var productId: String? = null
        var subscriptionId: String? = null
        var token: String? = null

        // Sequential mode reads indices 0 to 4 straight through, in descriptor order.
        if (compositeDecoder.decodeSequentially()) {
            acknowledged = compositeDecoder.decodeBooleanElement(
                descriptor = descriptor,
                index = 0,
            )
            packageName = compositeDecoder.decodeStringElement(
                descriptor = descriptor,
                index = 1,
            )
            // Nullable elements go through decodeNullableSerializableElement with the plain String
            // serializer, which handles the null marker itself. No earlier value exists on this
            // path, so previousValue is null.
            productId = compositeDecoder.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                deserializer = String.serializer(),
                previousValue = null,
            )
            subscriptionId = compositeDecoder.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 3,
                deserializer = String.serializer(),
                previousValue = null,
            )
            token = compositeDecoder.decodeStringElement(
                descriptor = descriptor,
                index = 4,
            )
        } else {
            // Index-driven loop: elements arrive in any order until DECODE_DONE. For example,
            // token, then acknowledged, then package_name fills indices 4, 0 and 1, and productId
            // and subscriptionId stay null.
            var moreToDecode = true
            while (moreToDecode) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        moreToDecode = false
                    }

                    0 -> {
                        acknowledged = compositeDecoder.decodeBooleanElement(
                            descriptor = descriptor,
                            index = 0,
                        )
                    }

                    1 -> {
                        packageName = compositeDecoder.decodeStringElement(
                            descriptor = descriptor,
                            index = 1,
                        )
                    }

                    2 -> {
                        // Hands the value read so far as previousValue, which the decoder may use
                        // if this index repeats.
                        productId = compositeDecoder.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 2,
                            deserializer = String.serializer(),
                            previousValue = productId,
                        )
                    }

                    3 -> {
                        subscriptionId = compositeDecoder.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 3,
                            deserializer = String.serializer(),
                            previousValue = subscriptionId,
                        )
                    }

                    4 -> {
                        token = compositeDecoder.decodeStringElement(
                            descriptor = descriptor,
                            index = 4,
                        )
                    }

                    else -> {
                        // Any index other than 0 to 4 stops decoding with a SerializationException
                        // naming it.
                        throw SerializationException("An unknown field for index $index")
                    }
                }
            }
        }

        // Ends the structure before construction; this runs even if required elements were never
        // seen.
        compositeDecoder.endStructure(descriptor)

        // If package_name or token never arrived, the !! assertions throw NullPointerException
        // here, after endStructure, rather than a serialization error. The nullable ids pass
        // through as read.
        return PurchaseApiModel(
            acknowledged = acknowledged,
            packageName = packageName!!,
            productId = productId,
            subscriptionId = subscriptionId,
            token = token!!,
        )
    }

    /**
     * Writes all five elements in index order. The nullable ids go through
     * encodeNullableSerializableElement, leaving it to the format how a null is written.
     */
    override fun serialize(encoder: Encoder, value: PurchaseApiModel) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.encodeBooleanElement(
            descriptor = descriptor,
            index = 0,
            value = value.acknowledged,
        )
        compositeEncoder.encodeStringElement(
            descriptor = descriptor,
            index = 1,
            value = value.packageName,
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 2,
            serializer = String.serializer(),
            value = value.productId,
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 3,
            serializer = String.serializer(),
            value = value.subscriptionId,
        )
        compositeEncoder.encodeStringElement(
            descriptor = descriptor,
            index = 4,
            value = value.token,
        )

        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Returns no type-argument serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
