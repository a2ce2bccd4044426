/*
 * Converts BundleHolder to and from a structured format as six named elements: five strings and
 * one Boolean. The descriptor fixes each element's name and index. childSerializers lists matching
 * serializers in that same index order, and deserialize and serialize address elements only by
 * those indices. Decoding takes one of two paths chosen by the decoder, then ends the structure
 * and builds the object; encoding writes all six elements in index order between beginStructure
 * and endStructure. Reordering any one of these element lists without the others would mix the
 * fields up.
 */
@file:OptIn(InternalSerializationApi::class)

package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

object CollectionPreviewParamsApiModelSerializer : GeneratedSerializer<BundleHolder> {
    /**
     * Element order sets the indices used everywhere below: title 0, preview_title 1,
     * preview_text_color 2, preview_image_url 3, image_url 4, is_paid 5.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "tech.torravel.mia.data.network.model.CollectionPreviewParamsApiModel",
    ) {
        element<String>(
            elementName = "title",
            isOptional = false,
        )
        element<String>(
            elementName = "preview_title",
            isOptional = false,
        )
        element<String>(
            elementName = "preview_text_color",
            isOptional = false,
        )
        element<String>(
            elementName = "preview_image_url",
            isOptional = false,
        )
        element<String>(
            elementName = "image_url",
            isOptional = false,
        )
        element<Boolean>(
            elementName = "is_paid",
            isOptional = false,
        )
    }

    /**
     * One serializer per descriptor element, in index order; index 5 is the Boolean and the rest
     * are strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Boolean.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): BundleHolder {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        // Starting values: nothing here records which indices were seen, so an element the input
        // never supplies keeps its value from here, an empty string for the texts and false for
        // isPaid.
        var title = ""
        var previewTitle = ""
        var previewTextColor = ""
        var previewImageUrl = ""
        var imageUrl = ""
        var isPaid = false

        // In sequential mode all six elements are read straight through in index order without
        // asking for indices, so the input must hold every element in descriptor order.
        if (compositeDecoder.decodeSequentially()) {
            title = compositeDecoder.decodeStringElement(
                descriptor = descriptor,
                index = 0,
            )
            previewTitle = compositeDecoder.decodeStringElement(
                descriptor = descriptor,
                index = 1,
            )
            previewTextColor = compositeDecoder.decodeStringElement(
                descriptor = descriptor,
                index = 2,
            )
            previewImageUrl = compositeDecoder.decodeStringElement(
                descriptor = descriptor,
                index = 3,
            )
            imageUrl = compositeDecoder.decodeStringElement(
                descriptor = descriptor,
                index = 4,
            )
            isPaid = compositeDecoder.decodeBooleanElement(
                descriptor = descriptor,
                index = 5,
            )
        } else {
            // Otherwise the decoder names each next index, and the loop dispatches on it until
            // DECODE_DONE, so elements may come in any order and a repeated index overwrites the
            // earlier value. Example: is_paid then title sets isPaid from index 5 and title from
            // index 0, and the other four stay empty.
            var moreToDecode = true
            while (moreToDecode) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        moreToDecode = false
                    }

                    0 -> {
                        title = compositeDecoder.decodeStringElement(
                            descriptor = descriptor,
                            index = 0,
                        )
                    }

                    1 -> {
                        previewTitle = compositeDecoder.decodeStringElement(
                            descriptor = descriptor,
                            index = 1,
                        )
                    }

                    2 -> {
                        previewTextColor = compositeDecoder.decodeStringElement(
                            descriptor = descriptor,
                            index = 2,
                        )
                    }

                    3 -> {
                        previewImageUrl = compositeDecoder.decodeStringElement(
                            descriptor = descriptor,
                            index = 3,
                        )
                    }

                    4 -> {
                        imageUrl = compositeDecoder.decodeStringElement(
                            descriptor = descriptor,
                            index = 4,
                        )
                    }

                    5 -> {
                        isPaid = compositeDecoder.decodeBooleanElement(
                            descriptor = descriptor,
                            index = 5,
                        )
                    }

                    else -> {
                        // Any index outside 0 to 5 aborts decoding with UnknownFieldException
                        // carrying that index.
                        throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Closes the structure opened by beginStructure before the result is built, pairing the
        // two calls on both decode paths.
        compositeDecoder.endStructure(descriptor)

        return BundleHolder(
            title = title,
            previewTitle = previewTitle,
            previewTextColor = previewTextColor,
            previewImageUrl = previewImageUrl,
            imageUrl = imageUrl,
            isPaid = isPaid,
        )
    }

    /**
     * Writes every element unconditionally, in the same index order the sequential read path
     * expects.
     */
    override fun serialize(encoder: Encoder, value: BundleHolder) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.encodeStringElement(
            descriptor = descriptor,
            index = 0,
            value = value.title,
        )
        compositeEncoder.encodeStringElement(
            descriptor = descriptor,
            index = 1,
            value = value.previewTitle,
        )
        compositeEncoder.encodeStringElement(
            descriptor = descriptor,
            index = 2,
            value = value.previewTextColor,
        )
        compositeEncoder.encodeStringElement(
            descriptor = descriptor,
            index = 3,
            value = value.previewImageUrl,
        )
        compositeEncoder.encodeStringElement(
            descriptor = descriptor,
            index = 4,
            value = value.imageUrl,
        )
        compositeEncoder.encodeBooleanElement(
            descriptor = descriptor,
            index = 5,
            value = value.isPaid,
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
