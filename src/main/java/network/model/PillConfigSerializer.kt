/*
 * Converts a pill reminder configuration to and from kotlinx.serialization formats with a
 * ten-element descriptor. The descriptor fixes each key and its index. childSerializers declares
 * each element's type and nullability by position. deserialize and serialize read and write by
 * those same indices. Decoding stores values in locals named after PillConfigSerializable's
 * constructor parameters, tracks which indices appeared in a bitmask, and passes that mask to the
 * constructor as seen1.
 */
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object PillConfigSerializer : GeneratedSerializer<PillConfigSerializable> {
    /**
     * Index order here is the contract for every call below. The element types are: index 0
     * string, 1, 5 and 6 booleans, 2 and 7 longs, 3, 4 and 8 nullable strings, and 9 an int.
     */
    override val descriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "tech.torravel.mia.data.network.model.PillConfigSerializable",
        generatedSerializer = this,
        elementsCount = 10,
    ).apply {
        addElement("pill_type", false)
        addElement("reminder_enabled", false)
        addElement("reminder_time", false)
        addElement("take_pill_text", false)
        addElement("take_placebo_text", false)
        addElement("repeat_untill_intake_enabled", false)
        addElement("refill_reminder_enabled", false)
        addElement("refill_reminder_time", false)
        addElement("refill_text", false)
        // This is the only Int element, read with decodeIntElement and written with
        // encodeIntElement at index 9.
        addElement("refill_reminder_days", false)
    }

    /**
     * Entry i describes element i for the descriptor. The nullable strings at 3, 4 and 8 must
     * match the nullable decode and encode calls at those indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        val nullableString = stringSerializer.nullable
        val booleanSerializer = Boolean.serializer()
        val longSerializer = Long.serializer()
        return arrayOf(
            stringSerializer,
            booleanSerializer,
            longSerializer,
            nullableString,
            nullableString,
            booleanSerializer,
            booleanSerializer,
            longSerializer,
            nullableString,
            Int.serializer(),
        )
    }

    /**
     * The locals follow the constructor's parameter names, not the wire keys. Index 1
     * (reminder_enabled) lands in isDefault, index 2 (reminder_time) in startedAt, index 7
     * (refill_reminder_time) in createdAt, and index 9 (refill_reminder_days) in count. serialize
     * reads the same properties back for the same indices.
     */
    override fun deserialize(decoder: Decoder): PillConfigSerializable {
        val composite = decoder.beginStructure(descriptor)
        var index = 0
        var pillType: String? = null
        // Primitive elements start at false, 0L or 0. A missing key is therefore passed as that
        // default, and only the mask shows it was absent.
        var isDefault = false
        var startedAt = 0L
        var title: String? = null
        var description: String? = null
        var isActive = false
        var isRequired = false
        var createdAt = 0L
        var imageUrl: String? = null
        var count = 0

        // In sequential mode the decoder guarantees all ten elements in index order, so each is
        // read straight by its index.
        if (composite.decodeSequentially()) {
            pillType = composite.decodeStringElement(descriptor, 0)
            isDefault = composite.decodeBooleanElement(descriptor, 1)
            startedAt = composite.decodeLongElement(descriptor, 2)
            title = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            description = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
            isActive = composite.decodeBooleanElement(descriptor, 5)
            isRequired = composite.decodeBooleanElement(descriptor, 6)
            createdAt = composite.decodeLongElement(descriptor, 7)
            imageUrl = composite.decodeNullableSerializableElement(descriptor, 8, String.serializer(), null)
            count = composite.decodeIntElement(descriptor, 9)
            // 1023 is 2^10 - 1, one set bit for each of the ten elements. This records that the
            // sequential path read all of them.
            index = 1023
        } else {
            var input = true
            while (input) {
                // The loop reads elements in input order until the decoder returns -1. Any index
                // other than 0 to 9 throws UnknownFieldException. Each branch ORs in 1 shl i, so,
                // for example, reading only pill_type and refill_text gives 1 or 256 = 257.
                when (val i = composite.decodeElementIndex(descriptor)) {
                    -1 -> input = false
                    0 -> {
                        pillType = composite.decodeStringElement(descriptor, 0)
                        index = index or 1
                    }

                    1 -> {
                        isDefault = composite.decodeBooleanElement(descriptor, 1)
                        index = index or 2
                    }

                    2 -> {
                        startedAt = composite.decodeLongElement(descriptor, 2)
                        index = index or 4
                    }

                    // Passing the current title as the previous value means a repeated key hands
                    // the earlier result back to the serializer.
                    3 -> {
                        title = composite.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            String.serializer(),
                            title
                        )
                        index = index or 8
                    }

                    4 -> {
                        description = composite.decodeNullableSerializableElement(
                            descriptor,
                            4,
                            String.serializer(),
                            description
                        )
                        index = index or 16
                    }

                    5 -> {
                        isActive = composite.decodeBooleanElement(descriptor, 5)
                        index = index or 32
                    }

                    6 -> {
                        isRequired = composite.decodeBooleanElement(descriptor, 6)
                        index = index or 64
                    }

                    7 -> {
                        createdAt = composite.decodeLongElement(descriptor, 7)
                        index = index or 128
                    }

                    8 -> {
                        imageUrl =
                            composite.decodeNullableSerializableElement(
                                descriptor,
                                8,
                                String.serializer(),
                                imageUrl
                            )
                        index = index or 256
                    }

                    9 -> {
                        count = composite.decodeIntElement(descriptor, 9)
                        index = index or 512
                    }

                    else -> throw UnknownFieldException(i)
                }
            }
        }
        // Closes the structure opened by beginStructure. It must run after the last element read
        // and before the object is built.
        composite.endStructure(descriptor)
        // The mask goes in as seen1 alongside the values. A pillType that never arrived is passed
        // as null here.
        return PillConfigSerializable(
            seen1 = index,
            pillType = pillType,
            isDefault = isDefault,
            startedAt = startedAt,
            title = title,
            description = description,
            isActive = isActive,
            isRequired = isRequired,
            createdAt = createdAt,
            imageUrl = imageUrl,
            count = count,
        )
    }

    /**
     * Writes all ten elements in index order unconditionally. Nullable text and imageUrl fields
     * use the nullable call so that a null is emitted in the format's own way.
     */
    override fun serialize(encoder: Encoder, value: PillConfigSerializable) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.pillType)
        composite.encodeBooleanElement(descriptor, 1, value.isDefault)
        composite.encodeLongElement(descriptor, 2, value.startedAt)
        composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.title)
        composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.description)
        composite.encodeBooleanElement(descriptor, 5, value.isActive)
        composite.encodeBooleanElement(descriptor, 6, value.isRequired)
        composite.encodeLongElement(descriptor, 7, value.createdAt)
        composite.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.imageUrl)
        composite.encodeIntElement(descriptor, 9, value.count)
        composite.endStructure(descriptor)
    }

    /**
     * PillConfigSerializable has no type parameters, so no serializers are reported for them.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf()
    }
}
