/*
 * Converts UpdateUserRequest to and from a 17-key object for kotlinx.serialization, with every key
 * required. The descriptor lists the wire keys in a fixed order. That same index order is shared
 * by childSerializers, by both branches of deserialize and by serialize, so a change to one must
 * be copied to all four. Decoding fills one local per key and sets one bit per index in a mask,
 * then rejects the input unless all 17 bits are set before calling the constructor. Encoding
 * writes every element in index order.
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
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * GeneratedSerializer lets the library query childSerializers and typeParametersSerializers in
 * addition to the descriptor and the two coding methods.
 */
@OptIn(InternalSerializationApi::class)
object UpdateUserRequestSerializer : GeneratedSerializer<UpdateUserRequest> {
    /**
     * The third argument is the element count and must equal the number of addElement calls below,
     * which is 17.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tech.torravel.mia.data.network.model.UpdateUserRequest", this, 17
    ).also {
        // Each name is the JSON key, and false marks it as not optional, which is why a missing
        // key raises an error instead of taking a default.
        it.addElement("dradario_type", false)
        it.addElement("default_cycle_length", false)
        it.addElement("default_cycle_regularity", false)
        it.addElement("default_luteal_length", false)
        it.addElement("default_period_length", false)
        it.addElement("is_fertility_prediction_enabled", false)
        it.addElement("is_period_prediction_enabled", false)
        it.addElement("main_user_goal", false)
        it.addElement("name", false)
        it.addElement("predicted_cycle_length", false)
        it.addElement("predicted_cycle_regularity", false)
        it.addElement("predicted_period_length", false)
        it.addElement("show_cycle_days", false)
        it.addElement("units", false)
        it.addElement("week_starts_on", false)
        it.addElement("year_of_birth", false)
        // Index 16 is read into and written from the property firebaseAppId, even though its key
        // is firebase_id.
        it.addElement("firebase_id", false)
    }

    /**
     * Returns one serializer per element in descriptor order. Nullable wrappers appear exactly
     * where deserialize uses decodeNullableSerializableElement, at indexes 0, 2, 3, 8, 10 and 16.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val dradarioTypeSerializer = String.serializer().nullable
        val defaultCycleLengthSerializer = Int.serializer()
        val defaultCycleRegularitySerializer = String.serializer().nullable
        val defaultLutealLengthSerializer = Int.serializer().nullable
        val defaultPeriodLengthSerializer = Int.serializer()
        val fertilityPredictionSerializer = Boolean.serializer()
        val nameSerializer = String.serializer().nullable
        // The predicted lengths at indexes 9 and 11 are Float, while the default lengths at
        // indexes 1 and 4 are Int.
        val predictedCycleLengthSerializer = Float.serializer()
        val predictedCycleRegularitySerializer = String.serializer().nullable
        val firebaseIdSerializer = String.serializer().nullable
        val yearOfBirthSerializer = Int.serializer()
        // Positions 6, 7, 11, 12, 13 and 14 use inline serializers, and each entry's type must
        // match the decode call at the same index.
        return arrayOf(
            dradarioTypeSerializer,
            defaultCycleLengthSerializer,
            defaultCycleRegularitySerializer,
            defaultLutealLengthSerializer,
            defaultPeriodLengthSerializer,
            fertilityPredictionSerializer,
            Boolean.serializer(),
            String.serializer(),
            nameSerializer,
            predictedCycleLengthSerializer,
            predictedCycleRegularitySerializer,
            Float.serializer(),
            Boolean.serializer(),
            String.serializer(),
            String.serializer(),
            yearOfBirthSerializer,
            firebaseIdSerializer
        )
    }

    /**
     * Opens the structure with beginStructure, fills the locals by element index and closes it
     * with endStructure. It then checks the mask before building the object.
     */
    override fun deserialize(decoder: Decoder): UpdateUserRequest {
        @Suppress("NAME_SHADOWING") val decoder = decoder.beginStructure(descriptor)
        var dradarioType: String?
        var defaultCycleLength: Int
        var defaultCycleRegularity: String?
        var defaultLutealLength: Int?
        var defaultPeriodLength: Int
        var isFertilityPredictionEnabled: Boolean
        var isPeriodPredictionEnabled: Boolean
        // mainUserGoal, units and weekStartsOn are non-null on the wire but held in nullable
        // locals so they can start as null in the keyed branch. The mask check ensures they were
        // assigned before the !! assertions below.
        var mainUserGoal: String?
        var name: String?
        var predictedCycleLength: Float
        var predictedCycleRegularity: String?
        var predictedPeriodLength: Float
        var showCycleDays: Boolean
        var units: String?
        var weekStartsOn: String?
        var yearOfBirth: Int
        var firebaseAppId: String?
        // One bit per element that has been read
        var seenMask: Int
        // When the format decodes sequentially, every element arrives in index order. Each one is
        // then read by its fixed index with no lookup, and the mask is set to all 17 bits at the
        // end.
        if (decoder.decodeSequentially()) {
            dradarioType = decoder.decodeNullableSerializableElement(
                descriptor,
                0,
                String.serializer(),
                null
            )
            defaultCycleLength = decoder.decodeIntElement(descriptor, 1)
            defaultCycleRegularity = decoder.decodeNullableSerializableElement(
                descriptor,
                2,
                String.serializer(),
                null
            )
            defaultLutealLength = decoder.decodeNullableSerializableElement(
                descriptor,
                3,
                Int.serializer(),
                null
            )
            defaultPeriodLength = decoder.decodeIntElement(descriptor, 4)
            isFertilityPredictionEnabled = decoder.decodeBooleanElement(descriptor, 5)
            isPeriodPredictionEnabled = decoder.decodeBooleanElement(descriptor, 6)
            mainUserGoal = decoder.decodeStringElement(descriptor, 7)
            name = decoder.decodeNullableSerializableElement(
                descriptor,
                8,
                String.serializer(),
                null
            )
            predictedCycleLength = decoder.decodeFloatElement(descriptor, 9)
            predictedCycleRegularity = decoder.decodeNullableSerializableElement(
                descriptor,
                10,
                String.serializer(),
                null
            )
            predictedPeriodLength = decoder.decodeFloatElement(descriptor, 11)
            showCycleDays = decoder.decodeBooleanElement(descriptor, 12)
            units = decoder.decodeStringElement(descriptor, 13)
            weekStartsOn = decoder.decodeStringElement(descriptor, 14)
            yearOfBirth = decoder.decodeIntElement(descriptor, 15)
            firebaseAppId = decoder.decodeNullableSerializableElement(
                descriptor,
                16,
                String.serializer(),
                null
            )
            // 0x1ffff is 131071, the lowest 17 bits set, one for each element index from 0 through
            // 16.
            seenMask = 0x1ffff
        } else {
            // These zeros, falses and nulls only satisfy definite assignment for the locals. A key
            // that never arrives leaves its bit clear, so the check after the loop throws before
            // any placeholder reaches the constructor.
            dradarioType = null
            defaultCycleLength = 0
            defaultCycleRegularity = null
            defaultLutealLength = null
            defaultPeriodLength = 0
            isFertilityPredictionEnabled = false
            isPeriodPredictionEnabled = false
            mainUserGoal = null
            name = null
            predictedCycleLength = 0.0f
            predictedCycleRegularity = null
            predictedPeriodLength = 0.0f
            showCycleDays = false
            units = null
            weekStartsOn = null
            yearOfBirth = 0
            firebaseAppId = null
            seenMask = 0
            var readingElements = true
            while (readingElements) {
                // decodeElementIndex yields the next key's index, or -1 at the end of the object;
                // an index outside 0..16 raises UnknownFieldException.
                when (val index = decoder.decodeElementIndex(descriptor)) {
                    -1 -> readingElements = false
                    0 -> {
                        // Element i sets bit 1 shl i: index 0 sets 0x1, index 15 sets 0x8000 and
                        // index 16 sets 0x10000.
                        seenMask = seenMask or 0x1

                        // The current value is handed over as the previous value. A String
                        // serializer ignores it, so a repeated key simply overwrites the earlier
                        // one.
                        dradarioType = decoder.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            String.serializer(),
                            dradarioType
                        )

                    }

                    1 -> {
                        seenMask = seenMask or 0x2

                        // Primitive elements are read with typed decode calls that need no
                        // serializer, and a repeated key overwrites the earlier value.
                        defaultCycleLength = decoder.decodeIntElement(descriptor, 1)
                    }

                    2 -> {
                        seenMask = seenMask or 0x4

                        defaultCycleRegularity = decoder.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            String.serializer(),
                            defaultCycleRegularity
                        )
                    }

                    3 -> {
                        seenMask = seenMask or 0x8

                        defaultLutealLength = decoder.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            Int.serializer(),
                            defaultLutealLength
                        )
                    }

                    4 -> {
                        seenMask = seenMask or 0x10

                        defaultPeriodLength = decoder.decodeIntElement(descriptor, 4)
                    }

                    5 -> {
                        seenMask = seenMask or 0x20

                        isFertilityPredictionEnabled = decoder.decodeBooleanElement(descriptor, 5)
                    }

                    6 -> {
                        seenMask = seenMask or 0x40

                        isPeriodPredictionEnabled = decoder.decodeBooleanElement(descriptor, 6)
                    }

                    7 -> {
                        seenMask = seenMask or 0x80

                        mainUserGoal = decoder.decodeStringElement(descriptor, 7)
                    }

                    8 -> {
                        seenMask = seenMask or 0x100

                        name = decoder.decodeNullableSerializableElement(
                            descriptor,
                            8,
                            String.serializer(),
                            name
                        )
                    }

                    9 -> {
                        seenMask = seenMask or 0x200

                        predictedCycleLength = decoder.decodeFloatElement(descriptor, 9)
                    }

                    10 -> {
                        seenMask = seenMask or 0x400

                        predictedCycleRegularity = decoder.decodeNullableSerializableElement(
                            descriptor,
                            10,
                            String.serializer(),
                            predictedCycleRegularity
                        )
                    }

                    11 -> {
                        seenMask = seenMask or 0x800

                        predictedPeriodLength = decoder.decodeFloatElement(descriptor, 11)
                    }

                    12 -> {
                        seenMask = seenMask or 0x1000

                        showCycleDays = decoder.decodeBooleanElement(descriptor, 12)
                    }

                    13 -> {
                        seenMask = seenMask or 0x2000

                        units = decoder.decodeStringElement(descriptor, 13)
                    }

                    14 -> {
                        seenMask = seenMask or 0x4000

                        weekStartsOn = decoder.decodeStringElement(descriptor, 14)
                    }

                    15 -> {
                        seenMask = seenMask or 0x8000

                        yearOfBirth = decoder.decodeIntElement(descriptor, 15)
                    }

                    16 -> {
                        seenMask = seenMask or 0x10000

                        // firebase_id is the last element, so its bit, 0x10000, is the highest one
                        // in the 0x1ffff mask.
                        firebaseAppId = decoder.decodeNullableSerializableElement(
                            descriptor,
                            16,
                            String.serializer(),
                            firebaseAppId
                        )
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        decoder.endStructure(descriptor)
        // All 17 elements are required
        if (seenMask and 0x1ffff != 0x1ffff) {
            // For example, input lacking year_of_birth leaves only bit 0x8000 clear, so the mask
            // is 0x17fff. 0x17fff and 0x1ffff is 0x17fff, not 0x1ffff, so the exception reports
            // year_of_birth as missing.
            throwMissingFieldException(seenMask, 0x1ffff, descriptor)
        }
        // Arguments are passed by position in descriptor index order, so reordering the
        // UpdateUserRequest constructor's parameters would require reordering this call as well.
        return UpdateUserRequest(
            dradarioType,
            defaultCycleLength,
            defaultCycleRegularity,
            defaultLutealLength,
            defaultPeriodLength,
            isFertilityPredictionEnabled,
            isPeriodPredictionEnabled,
            mainUserGoal!!,
            name,
            predictedCycleLength,
            predictedCycleRegularity,
            predictedPeriodLength,
            showCycleDays,
            units!!,
            weekStartsOn!!,
            yearOfBirth,
            firebaseAppId
        )
    }

    /**
     * Writes all 17 elements in index order inside one structure. Nullable properties go through
     * encodeNullableSerializableElement, so how a null is written is left to the encoder's format
     * settings rather than decided here.
     */
    override fun serialize(encoder: Encoder, value: UpdateUserRequest) {
        @Suppress("NAME_SHADOWING") val encoder = encoder.beginStructure(descriptor)
        encoder.encodeNullableSerializableElement(
            descriptor,
            0,
            String.serializer(),
            value.dradarioType
        )
        encoder.encodeIntElement(descriptor, 1, value.defaultCycleLength)
        encoder.encodeNullableSerializableElement(
            descriptor,
            2,
            String.serializer(),
            value.defaultCycleRegularity
        )
        encoder.encodeNullableSerializableElement(
            descriptor, 3, Int.serializer(), value.defaultLutealLength
        )
        encoder.encodeIntElement(descriptor, 4, value.defaultPeriodLength)
        // Indexes 5 and 6 are both Boolean, so pairing a property with the wrong index would still
        // compile but would swap the two flags on the wire.
        encoder.encodeBooleanElement(descriptor, 5, value.isFertilityPredictionEnabled)
        encoder.encodeBooleanElement(descriptor, 6, value.isPeriodPredictionEnabled)
        // mainUserGoal, units and weekStartsOn are written as plain strings, matching their
        // non-null reads in deserialize.
        encoder.encodeStringElement(descriptor, 7, value.mainUserGoal)
        encoder.encodeNullableSerializableElement(
            descriptor, 8, String.serializer(), value.name
        )
        encoder.encodeFloatElement(descriptor, 9, value.predictedCycleLength)
        encoder.encodeNullableSerializableElement(
            descriptor, 10, String.serializer(), value.predictedCycleRegularity
        )
        encoder.encodeFloatElement(descriptor, 11, value.predictedPeriodLength)
        encoder.encodeBooleanElement(descriptor, 12, value.showCycleDays)
        encoder.encodeStringElement(descriptor, 13, value.units)
        encoder.encodeStringElement(descriptor, 14, value.weekStartsOn)
        encoder.encodeIntElement(descriptor, 15, value.yearOfBirth)
        encoder.encodeNullableSerializableElement(
            descriptor, 16, String.serializer(), value.firebaseAppId
        )
        encoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
