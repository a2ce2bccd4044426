/*
 * Converts AnonymousSignUpRequest to and from any kotlinx.serialization format using 28 named
 * elements. The descriptor sets each element's wire name and index, and childSerializers gives the
 * type at each index. Deserialize and serialize walk the same indices, so all four pieces must
 * change together. Decoding gathers values into locals and records each element seen as one bit of
 * an Int, then rejects the input unless every required bit is set. Elements 24 and 25 default to
 * true and element 27 to null. They may be absent on input, and output leaves them out when they
 * hold those defaults unless the format asks for defaults.
 */
package network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The opt-in is needed because GeneratedSerializer, PluginGeneratedSerialDescriptor and
 * throwMissingFieldException are internal library API.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AnonymousSignUpRequestSerializer : GeneratedSerializer<AnonymousSignUpRequest> {

    // Every element except 24, 25 and 27 has to be present
    private const val REQUIRED_FIELDS_MASK = 0x04FFFFFF

    /**
     * Built once and shared by childSerializers, deserialize and serialize for the five list
     * elements, 17 to 21. Elements 20 and 21 are nullable, so they wrap it with .nullable or go
     * through the nullable decode and encode calls.
     */
    private val stringListSerializer = ListSerializer(String.serializer())

    /**
     * Passing this lets the descriptor get its element types from childSerializers. The Boolean
     * after each name marks the element optional. Only 24, 25 and 27 are marked true, which
     * matches the bits left out of REQUIRED_FIELDS_MASK.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tech.torravel.mia.data.network.model.AnonymousSignUpRequest",
        this,
        28
    ).apply {
        // An element's position in this block is its index, and index n owns bit 1 shl n. This is
        // index 0, bit 0x1. Reordering these calls shifts every later index and bit, and the
        // change must be mirrored in childSerializers, both decode branches and serialize.
        addElement("year_of_birth", false)
        addElement("units", false)
        addElement("week_starts_on", false)
        addElement("main_user_goal", false)
        // Nullable but required elements, such as 4 to 12, must still be sent. A present null sets
        // the bit, but an absent key does not, and that fails the mask check.
        addElement("default_cycle_length", false)
        addElement("default_period_length", false)
        addElement("default_cycle_regularity", false)
        addElement("has_been_pregnant", false)
        addElement("dradario_type", false)
        addElement("ttc_duration", false)
        addElement("ob_conception", false)
        addElement("ob_check_up", false)
        addElement("ob_supplements", false)
        // Elements 13 and 14 are non-null strings. They are read with decodeStringElement and
        // unwrapped with !! in the result.
        addElement("idfa", false)
        addElement("appsflyer_id", false)
        addElement("push_token", false)
        addElement("firebase_id", false)
        addElement("ob_symptoms", false)
        addElement("ob_disorders", false)
        addElement("ob_health_problems", false)
        addElement("purchase", false)
        addElement("ob_interesting_topics", false)
        addElement("discharge_type", false)
        addElement("discharge_color", false)
        // Optional. An absent value is read as true in deserialize, and serialize skips it when it
        // is true unless the format wants defaults.
        addElement("app_improvement_consent", true)
        // Optional, with the same true default as element 24 and the same skipping rule on output.
        addElement("ads_tracking_consent", true)
        // Not optional, although its value is a nullable Boolean. The key must appear, but null is
        // accepted as its value.
        addElement("ob_first_time_dradario", false)
        // Optional with a null default. Serialize writes it only when it is non-null or when the
        // format asks for defaults.
        addElement("funnel_topic", true)
    }

    /**
     * Entry i of the returned array is the serializer for element i of descriptor, so the array
     * must keep 28 entries in index order. Each call builds a new array.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // The three primitive serializers are fetched once and reused across the 28 entries.
        val intSerializer = Int.serializer()
        val stringSerializer = String.serializer()
        val booleanSerializer = Boolean.serializer()
        // A non-null entry here pairs with a non-null decode call. A .nullable entry pairs with
        // decodeNullableSerializableElement and with a nullable encode call in serialize.
        return arrayOf(
            intSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            intSerializer.nullable,
            intSerializer.nullable,
            stringSerializer.nullable,
            booleanSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringListSerializer,
            stringListSerializer,
            stringListSerializer,
            stringListSerializer.nullable,
            stringListSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer.nullable,
            stringSerializer.nullable,
        )
    }

    /**
     * Reads one structure either straight through or by element index. It then checks presence
     * against REQUIRED_FIELDS_MASK before building the result.
     */
    override fun deserialize(decoder: Decoder): AnonymousSignUpRequest {
        val structureDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bit n is set once element n has been read, for any value including null. Both the mask
        // check and the two consent defaults read it.
        var bitMask0 = 0
        // Starts at 0, but that value is never returned: a missing element 0 fails the mask check
        // first.
        var hYearOfBirth = 0
        var hUnits: String? = null
        var hWeekStartsOn: String? = null
        var hMainUserGoal: String? = null
        var hDefaultCycleLength: Int? = null
        var hDefaultPeriodLength: Int? = null
        var hDefaultCycleRegularity: String? = null
        var hEverPregnant: Boolean? = null
        var hDradarioType: String? = null
        // Some local names differ from the element and parameter names. hConceiveTime holds
        // ttc_duration and feeds conceiveTime. hPlannedOb, hCheckupOb and hSuppliersOb feed
        // conceptionPlan, pregnancyCheckup and supplements.
        var hConceiveTime: String? = null
        var hPlannedOb: String? = null
        var hCheckupOb: String? = null
        var hSuppliersOb: String? = null
        var hIdfa: String? = null
        var hAppsflyerId: String? = null
        var hPushToken: String? = null
        var hFirebaseId: String? = null
        var hSymptomsOb: List<String>? = null
        var hDisordersOb: List<String>? = null
        var hHealthProblemsOb: List<String>? = null
        var hPurchaseOb: List<String>? = null
        var hTopicsOb: List<String>? = null
        var hDischargeOb: String? = null
        var hDischargeColor: String? = null
        // These false starting values never reach the result. The sequential branch always
        // overwrites them, and otherwise the result uses them only when bits 24 and 25 show the
        // element was read.
        var hAppImprovementConsent = false
        var hAdsTrackingConsent = false
        var hISFirstTimeDradario: Boolean? = null
        // Stays null when element 27 is absent, and null is its default, so the result needs no
        // bit check for it.
        var hFunnelTopic: String? = null
        // A format returns true here only when it will supply every element in index order. So
        // each one is read straight through, with no index lookups and no per-element bit
        // tracking.
        if (structureDecoder.decodeSequentially()) {
            hYearOfBirth = structureDecoder.decodeIntElement(descriptor, 0)
            hUnits = structureDecoder.decodeStringElement(descriptor, 1)
            hWeekStartsOn = structureDecoder.decodeStringElement(descriptor, 2)
            hMainUserGoal = structureDecoder.decodeStringElement(descriptor, 3)
            // This branch reads each element exactly once, so there is no earlier value to merge
            // and null is passed as the previous value.
            hDefaultCycleLength =
                structureDecoder.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), null)
            hDefaultPeriodLength =
                structureDecoder.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), null)
            hDefaultCycleRegularity = structureDecoder.decodeNullableSerializableElement(
                descriptor,
                6,
                String.serializer(),
                null
            )
            hEverPregnant = structureDecoder.decodeNullableSerializableElement(
                descriptor,
                7,
                Boolean.serializer(),
                null
            )
            hDradarioType = structureDecoder.decodeNullableSerializableElement(
                descriptor,
                8,
                String.serializer(),
                null
            )
            hConceiveTime = structureDecoder.decodeNullableSerializableElement(
                descriptor,
                9,
                String.serializer(),
                null
            )
            hPlannedOb = structureDecoder.decodeNullableSerializableElement(
                descriptor,
                10,
                String.serializer(),
                null
            )
            hCheckupOb = structureDecoder.decodeNullableSerializableElement(
                descriptor,
                11,
                String.serializer(),
                null
            )
            hSuppliersOb = structureDecoder.decodeNullableSerializableElement(
                descriptor,
                12,
                String.serializer(),
                null
            )
            hIdfa = structureDecoder.decodeStringElement(descriptor, 13)
            hAppsflyerId = structureDecoder.decodeStringElement(descriptor, 14)
            hPushToken = structureDecoder.decodeNullableSerializableElement(
                descriptor,
                15,
                String.serializer(),
                null
            )
            hFirebaseId = structureDecoder.decodeNullableSerializableElement(
                descriptor,
                16,
                String.serializer(),
                null
            )
            // Lists 17 to 19 use the non-null call, and the result unwraps them with !!. Lists 20
            // and 21 further down may be null.
            hSymptomsOb = structureDecoder.decodeSerializableElement(
                descriptor,
                17,
                stringListSerializer,
                null
            )
            hDisordersOb = structureDecoder.decodeSerializableElement(
                descriptor,
                18,
                stringListSerializer,
                null
            )
            hHealthProblemsOb = structureDecoder.decodeSerializableElement(
                descriptor,
                19,
                stringListSerializer,
                null
            )
            hPurchaseOb = structureDecoder.decodeNullableSerializableElement(
                descriptor,
                20,
                stringListSerializer,
                null
            )
            hTopicsOb = structureDecoder.decodeNullableSerializableElement(
                descriptor,
                21,
                stringListSerializer,
                null
            )
            hDischargeOb = structureDecoder.decodeNullableSerializableElement(
                descriptor,
                22,
                String.serializer(),
                null
            )
            hDischargeColor = structureDecoder.decodeNullableSerializableElement(
                descriptor,
                23,
                String.serializer(),
                null
            )
            // Read as plain booleans here. All bits are set after this branch, so the result uses
            // these sent values rather than the true defaults.
            hAppImprovementConsent = structureDecoder.decodeBooleanElement(descriptor, 24)
            hAdsTrackingConsent = structureDecoder.decodeBooleanElement(descriptor, 25)
            hISFirstTimeDradario = structureDecoder.decodeNullableSerializableElement(
                descriptor,
                26,
                Boolean.serializer(),
                null
            )
            // Element 27 is read here like every other element, because this branch has no way to
            // report it absent.
            hFunnelTopic = structureDecoder.decodeNullableSerializableElement(
                descriptor,
                27,
                String.serializer(),
                null
            )
            // All 28 low bits, 0 to 27, because every element was read. This value always passes
            // the mask check.
            bitMask0 = 0x0FFFFFFF
        } else {
            // In this branch, elements may arrive in any order, be repeated or be missing. Each
            // case records its own bit.
            var done = false
            while (!done) {
                // decodeElementIndex returns the next element's index, or DECODE_DONE at the end
                // of the structure.
                when (val index = structureDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> done = true
                    // If an element repeats, its later value overwrites the earlier one. The bit
                    // is already set, so nothing else changes.
                    0 -> {
                        hYearOfBirth = structureDecoder.decodeIntElement(descriptor, 0)
                        bitMask0 = bitMask0 or 0x1
                    }
                    1 -> {
                        hUnits = structureDecoder.decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 0x2
                    }
                    2 -> {
                        hWeekStartsOn = structureDecoder.decodeStringElement(descriptor, 2)
                        bitMask0 = bitMask0 or 0x4
                    }
                    3 -> {
                        hMainUserGoal = structureDecoder.decodeStringElement(descriptor, 3)
                        bitMask0 = bitMask0 or 0x8
                    }
                    // The current value is passed back as the previous value, so the format may
                    // merge a repeated element with what was read before.
                    4 -> {
                        hDefaultCycleLength =
                            structureDecoder.decodeNullableSerializableElement(
                                descriptor,
                                4,
                                Int.serializer(),
                                hDefaultCycleLength
                            )
                        bitMask0 = bitMask0 or 0x10
                    }
                    5 -> {
                        hDefaultPeriodLength =
                            structureDecoder.decodeNullableSerializableElement(
                                descriptor,
                                5,
                                Int.serializer(),
                                hDefaultPeriodLength
                            )
                        bitMask0 = bitMask0 or 0x20
                    }
                    6 -> {
                        hDefaultCycleRegularity =
                            structureDecoder.decodeNullableSerializableElement(
                                descriptor,
                                6,
                                String.serializer(),
                                hDefaultCycleRegularity
                            )
                        bitMask0 = bitMask0 or 0x40
                    }
                    7 -> {
                        hEverPregnant =
                            structureDecoder.decodeNullableSerializableElement(
                                descriptor,
                                7,
                                Boolean.serializer(),
                                hEverPregnant
                            )
                        bitMask0 = bitMask0 or 0x80
                    }
                    8 -> {
                        hDradarioType = structureDecoder.decodeNullableSerializableElement(
                            descriptor,
                            8,
                            String.serializer(),
                            hDradarioType
                        )
                        bitMask0 = bitMask0 or 0x100
                    }
                    9 -> {
                        hConceiveTime = structureDecoder.decodeNullableSerializableElement(
                            descriptor,
                            9,
                            String.serializer(),
                            hConceiveTime
                        )
                        bitMask0 = bitMask0 or 0x200
                    }
                    10 -> {
                        hPlannedOb =
                            structureDecoder.decodeNullableSerializableElement(
                                descriptor,
                                10,
                                String.serializer(),
                                hPlannedOb
                            )
                        bitMask0 = bitMask0 or 0x400
                    }
                    11 -> {
                        hCheckupOb =
                            structureDecoder.decodeNullableSerializableElement(
                                descriptor,
                                11,
                                String.serializer(),
                                hCheckupOb
                            )
                        bitMask0 = bitMask0 or 0x800
                    }
                    12 -> {
                        hSuppliersOb =
                            structureDecoder.decodeNullableSerializableElement(
                                descriptor,
                                12,
                                String.serializer(),
                                hSuppliersOb
                            )
                        bitMask0 = bitMask0 or 0x1000
                    }
                    // Example: input lacking element 13 never reaches this case. Bit 0x2000 stays
                    // clear, and the mask check after the loop throws.
                    13 -> {
                        hIdfa =
                            structureDecoder.decodeStringElement(descriptor, 13)
                        bitMask0 = bitMask0 or 0x2000
                    }
                    14 -> {
                        hAppsflyerId =
                            structureDecoder.decodeStringElement(descriptor, 14)
                        bitMask0 = bitMask0 or 0x4000
                    }
                    15 -> {
                        hPushToken =
                            structureDecoder.decodeNullableSerializableElement(
                                descriptor,
                                15,
                                String.serializer(),
                                hPushToken
                            )
                        bitMask0 = bitMask0 or 0x8000
                    }
                    16 -> {
                        hFirebaseId =
                            structureDecoder.decodeNullableSerializableElement(
                                descriptor,
                                16,
                                String.serializer(),
                                hFirebaseId
                            )
                        bitMask0 = bitMask0 or 0x10000
                    }
                    // For lists, handing back the earlier list lets a repeated key be combined
                    // with it rather than simply replacing it, if the format merges.
                    17 -> {
                        hSymptomsOb =
                            structureDecoder.decodeSerializableElement(
                                descriptor,
                                17,
                                stringListSerializer,
                                hSymptomsOb
                            )
                        bitMask0 = bitMask0 or 0x20000
                    }
                    18 -> {
                        hDisordersOb =
                            structureDecoder.decodeSerializableElement(
                                descriptor,
                                18,
                                stringListSerializer,
                                hDisordersOb
                            )
                        bitMask0 = bitMask0 or 0x40000
                    }
                    19 -> {
                        hHealthProblemsOb =
                            structureDecoder.decodeSerializableElement(
                                descriptor,
                                19,
                                stringListSerializer,
                                hHealthProblemsOb
                            )
                        bitMask0 = bitMask0 or 0x80000
                    }
                    // Nullable list. A present null is accepted and still sets bit 0x100000.
                    20 -> {
                        hPurchaseOb =
                            structureDecoder.decodeNullableSerializableElement(
                                descriptor,
                                20,
                                stringListSerializer,
                                hPurchaseOb
                            )
                        bitMask0 = bitMask0 or 0x100000
                    }
                    21 -> {
                        hTopicsOb =
                            structureDecoder.decodeNullableSerializableElement(
                                descriptor,
                                21,
                                stringListSerializer,
                                hTopicsOb
                            )
                        bitMask0 = bitMask0 or 0x200000
                    }
                    22 -> {
                        hDischargeOb =
                            structureDecoder.decodeNullableSerializableElement(
                                descriptor,
                                22,
                                String.serializer(),
                                hDischargeOb
                            )
                        bitMask0 = bitMask0 or 0x400000
                    }
                    23 -> {
                        hDischargeColor =
                            structureDecoder.decodeNullableSerializableElement(
                                descriptor,
                                23,
                                String.serializer(),
                                hDischargeColor
                            )
                        bitMask0 = bitMask0 or 0x800000
                    }
                    // Setting bit 0x1000000 here is what makes the result use the sent value
                    // instead of the true default.
                    24 -> {
                        hAppImprovementConsent = structureDecoder.decodeBooleanElement(descriptor, 24)
                        bitMask0 = bitMask0 or 0x1000000
                    }
                    25 -> {
                        hAdsTrackingConsent = structureDecoder.decodeBooleanElement(descriptor, 25)
                        bitMask0 = bitMask0 or 0x2000000
                    }
                    26 -> {
                        hISFirstTimeDradario = structureDecoder.decodeNullableSerializableElement(
                            descriptor,
                            26,
                            Boolean.serializer(),
                            hISFirstTimeDradario
                        )
                        bitMask0 = bitMask0 or 0x4000000
                    }
                    // Index 27 uses the highest bit, 0x8000000. Any larger index falls to the
                    // UnknownFieldException branch.
                    27 -> {
                        hFunnelTopic = structureDecoder.decodeNullableSerializableElement(
                            descriptor,
                            27,
                            String.serializer(),
                            hFunnelTopic
                        )
                        bitMask0 = bitMask0 or 0x8000000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Runs once after either branch, pairing with beginStructure on the same descriptor and
        // before the presence check.
        structureDecoder.endStructure(descriptor)
        // Example: if only ads_tracking_consent (bit 25) and funnel_topic (bit 27) are absent,
        // bitMask0 is 0x05FFFFFF. That value and-ed with 0x04FFFFFF gives the mask, so decoding
        // succeeds. If bit 26 is absent instead, the result is 0x00FFFFFF and this throws, naming
        // ob_first_time_dradario. The !! in the constructor call rely on this check.
        if ((bitMask0 and REQUIRED_FIELDS_MASK) != REQUIRED_FIELDS_MASK) {
            // Throws a MissingFieldException naming each element whose bit is set in the mask but
            // clear in bitMask0. This call never returns normally.
            throwMissingFieldException(bitMask0, REQUIRED_FIELDS_MASK, descriptor)
        }
        // Consents that were not sent count as given
        return AnonymousSignUpRequest(
            yearOfBirth = hYearOfBirth,
            units = hUnits!!,
            weekStartsOn = hWeekStartsOn!!,
            mainUserGoal = hMainUserGoal!!,
            defaultCycleLength = hDefaultCycleLength,
            defaultPeriodLength = hDefaultPeriodLength,
            defaultCycleRegularity = hDefaultCycleRegularity,
            haveEverPregnant = hEverPregnant,
            dradarioType = hDradarioType,
            conceiveTime = hConceiveTime,
            conceptionPlan = hPlannedOb,
            pregnancyCheckup = hCheckupOb,
            supplements = hSuppliersOb,
            idfa = hIdfa!!,
            appsflyerId = hAppsflyerId!!,
            pushToken = hPushToken,
            firebaseAppId = hFirebaseId,
            symptoms = hSymptomsOb!!,
            disorders = hDisordersOb!!,
            healthIssues = hHealthProblemsOb!!,
            purchases = hPurchaseOb,
            interestingTopics = hTopicsOb,
            dischargeType = hDischargeOb,
            dischargeColor = hDischargeColor,
            appImprovementConsentAgreed = if ((bitMask0 and 0x1000000) != 0) hAppImprovementConsent else true,
            adsTrackingConsentAgreed = if ((bitMask0 and 0x2000000) != 0) hAdsTrackingConsent else true,
            isFirstDradario = hISFirstTimeDradario,
            funnelTopic = hFunnelTopic
        )
    }

    /**
     * Writes the elements in index order 0 to 27, the order the sequential decode branch reads
     * them. Only the optional elements 24, 25 and 27 may be skipped.
     */
    override fun serialize(encoder: Encoder, value: AnonymousSignUpRequest) {
        val structureEncoder = encoder.beginStructure(descriptor)
        structureEncoder.encodeIntElement(descriptor, 0, value.yearOfBirth)
        structureEncoder.encodeStringElement(descriptor, 1, value.units)
        structureEncoder.encodeStringElement(descriptor, 2, value.weekStartsOn)
        structureEncoder.encodeStringElement(descriptor, 3, value.mainUserGoal)
        // Nullable elements go through encodeNullableSerializableElement, which lets the format
        // write a null value for them.
        structureEncoder.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.defaultCycleLength)
        structureEncoder.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), value.defaultPeriodLength)
        structureEncoder.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.defaultCycleRegularity)
        structureEncoder.encodeNullableSerializableElement(descriptor, 7, Boolean.serializer(), value.haveEverPregnant)
        structureEncoder.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.dradarioType)
        structureEncoder.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.conceiveTime)
        structureEncoder.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.conceptionPlan)
        structureEncoder.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.pregnancyCheckup)
        structureEncoder.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.supplements)
        structureEncoder.encodeStringElement(descriptor, 13, value.idfa)
        structureEncoder.encodeStringElement(descriptor, 14, value.appsflyerId)
        structureEncoder.encodeNullableSerializableElement(descriptor, 15, String.serializer(), value.pushToken)
        structureEncoder.encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.firebaseAppId)
        // Non-null lists 17 to 19 use the plain serializable call, which matches their non-null
        // entries in childSerializers.
        structureEncoder.encodeSerializableElement(descriptor, 17, stringListSerializer, value.symptoms)
        structureEncoder.encodeSerializableElement(descriptor, 18, stringListSerializer, value.disorders)
        structureEncoder.encodeSerializableElement(descriptor, 19, stringListSerializer, value.healthIssues)
        structureEncoder.encodeNullableSerializableElement(descriptor, 20, stringListSerializer, value.purchases)
        structureEncoder.encodeNullableSerializableElement(descriptor, 21, stringListSerializer, value.interestingTopics)
        structureEncoder.encodeNullableSerializableElement(descriptor, 22, String.serializer(), value.dischargeType)
        structureEncoder.encodeNullableSerializableElement(descriptor, 23, String.serializer(), value.dischargeColor)
        // Example: with true and a format that does not ask for defaults, the element is omitted
        // and reads back as true. With false it is always written, because false is not the
        // default.
        val appImprovementConsent = value.appImprovementConsentAgreed
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 24) || !appImprovementConsent) {
            structureEncoder.encodeBooleanElement(descriptor, 24, appImprovementConsent)
        }
        val adsTrackingConsent = value.adsTrackingConsentAgreed
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 25) || !adsTrackingConsent) {
            structureEncoder.encodeBooleanElement(descriptor, 25, adsTrackingConsent)
        }
        // Element 26 has no default, so it is written every time, even when null.
        structureEncoder.encodeNullableSerializableElement(descriptor, 26, Boolean.serializer(), value.isFirstDradario)
        // Same rule as the consents, with null as the default. A non-null topic is always written.
        val funnelTopic = value.funnelTopic
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 27) || funnelTopic != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 27, String.serializer(), funnelTopic)
        }
        structureEncoder.endStructure(descriptor)
    }
}
