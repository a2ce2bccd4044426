/*
 * Converts UserApiModel to and from kotlinx.serialization formats, mapping 27 snake_case wire
 * names to element indices 0 to 26. The descriptor, childSerializers, the locals and branches in
 * deserialize, and the calls in serialize all address properties by those indices, so they must
 * stay in step. Decoding reads the elements either sequentially or key by key. It keeps each value
 * in a local, marks its index in one Int bit mask, and passes the mask and the values to the
 * model's constructor. Encoding writes every element in index order, except has_been_pregnant,
 * which can be left out when null.
 */
package network.model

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

@OptIn(InternalSerializationApi::class)
internal object UserApiModelSerializer : GeneratedSerializer<UserApiModel> {
    /**
     * The count 27 must match the addElement calls below, which run from "id" at index 0 to
     * "ai_chatbot_consent" at index 26. Every index must also have its own bit in the single Int
     * mask used by deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tech.torravel.mia.data.network.model.UserApiModel", this, 27).apply {
        addElement("id", isOptional = false)
        addElement("email", isOptional = false)
        addElement("name", isOptional = false)
        addElement("registration_status", isOptional = false)
        addElement("is_paid", isOptional = false)
        addElement("main_user_goal", isOptional = false)
        addElement("dradario_type", isOptional = false)
        addElement("default_cycle_length", isOptional = false)
        addElement("default_period_length", isOptional = false)
        addElement("default_luteal_length", isOptional = false)
        addElement("default_cycle_regularity", isOptional = false)
        addElement("predicted_cycle_length", isOptional = false)
        addElement("predicted_period_length", isOptional = false)
        addElement("predicted_cycle_regularity", isOptional = false)
        // Index 14 is the only element marked optional. Input may leave it out, and serialize may
        // skip it.
        addElement("has_been_pregnant", isOptional = true)
        addElement("is_fertility_prediction_enabled", isOptional = false)
        addElement("is_period_prediction_enabled", isOptional = false)
        addElement("show_cycle_days", isOptional = false)
        addElement("units", isOptional = false)
        addElement("week_starts_on", isOptional = false)
        addElement("year_of_birth", isOptional = false)
        addElement("funnel_topic", isOptional = false)
        addElement("source", isOptional = false)
        addElement("created_at", isOptional = false)
        addElement("app_improvement_consent", isOptional = false)
        addElement("ads_tracking_consent", isOptional = false)
        addElement("ai_chatbot_consent", isOptional = false)

    }

    /**
     * This is empty because UserApiModel takes no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    /**
     * These are the element types in index order. Each must agree with the decode and encode calls
     * used for the same index. For example, index 4 is a nullable Boolean read through
     * decodeNullableSerializableElement, while index 15 is a plain Boolean read through
     * decodeBooleanElement.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer().nullable,
        String.serializer(),
        String.serializer().nullable,
        Int.serializer(),
        Int.serializer(),
        Int.serializer().nullable,
        String.serializer().nullable,
        Float.serializer(),
        Float.serializer(),
        String.serializer().nullable,
        Boolean.serializer().nullable,
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        String.serializer(),
        String.serializer(),
        Int.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        )

    override fun deserialize(decoder: Decoder): UserApiModel {
        // bit n is set once element n has been read
        var bitMask0 = 0
        // Numbers start at 0 or 0F, booleans at false and strings at null, only as placeholders.
        // Whether a value was actually read shows only in its bit of the mask.
        var id: Int = 0
        var email: String? = null
        var name: String? = null
        var registrationStatus: String? = null
        var isPaid: Boolean? = null
        var mainUserGoal: String? = null
        var dradarioType: String? = null
        var defaultCycleLength: Int = 0
        var defaultPeriodLength: Int = 0
        var defaultLutealLength: Int? = null
        var defaultCycleRegularity: String? = null
        var predictedCycleLength: Float = 0F
        var predictedPeriodLength: Float = 0F
        var predictedCycleRegularity: String? = null
        // This stays null when the optional element 14 is absent from the input.
        var hasBeenPregnant: Boolean? = null
        var isFertilityPredictionEnabled: Boolean = false
        var isPeriodPredictionEnabled: Boolean = false
        var showCycleDays: Boolean = false
        var units: String? = null
        var weekStartsOn: String? = null
        var yearOfBirth: Int = 0
        var funnelTopic: String? = null
        var source: String? = null
        var createdAt: String? = null
        var appImprovementConsentAgreed: Boolean = false
        var adsTrackingConsentAgreed: Boolean = false
        var aiChatbotConsentAgreed: Boolean = false
        with(decoder.beginStructure(descriptor)) {
        // Sequential formats supply every element in descriptor order, so this branch reads 0
        // through 26 without key lookup. It passes null as the previous value for each nullable
        // element.
        if (decodeSequentially()) {

            id = decodeIntElement(descriptor, 0)
            email = decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            name = decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            registrationStatus = decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            isPaid = decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), null)
            // The element is read as a non-null string. The local is nullable only so that it can
            // start empty.
            mainUserGoal = decodeStringElement(descriptor, 5)
            dradarioType = decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
            defaultCycleLength = decodeIntElement(descriptor, 7)
            defaultPeriodLength = decodeIntElement(descriptor, 8)
            defaultLutealLength = decodeNullableSerializableElement(descriptor, 9, Int.serializer(), null)
            defaultCycleRegularity = decodeNullableSerializableElement(descriptor, 10, String.serializer(), null)
            // The predicted lengths at 11 and 12 are Floats, while the default lengths at 7 and 8
            // are Ints.
            predictedCycleLength = decodeFloatElement(descriptor, 11)
            predictedPeriodLength = decodeFloatElement(descriptor, 12)
            predictedCycleRegularity = decodeNullableSerializableElement(descriptor, 13, String.serializer(), null)
            hasBeenPregnant = decodeNullableSerializableElement(descriptor, 14, Boolean.serializer(), null)
            isFertilityPredictionEnabled = decodeBooleanElement(descriptor, 15)
            isPeriodPredictionEnabled = decodeBooleanElement(descriptor, 16)
            showCycleDays = decodeBooleanElement(descriptor, 17)
            units = decodeStringElement(descriptor, 18)
            weekStartsOn = decodeStringElement(descriptor, 19)
            yearOfBirth = decodeIntElement(descriptor, 20)
            funnelTopic = decodeNullableSerializableElement(descriptor, 21, String.serializer(), null)
            source = decodeNullableSerializableElement(descriptor, 22, String.serializer(), null)
            createdAt = decodeStringElement(descriptor, 23)
            appImprovementConsentAgreed = decodeBooleanElement(descriptor, 24)
            adsTrackingConsentAgreed = decodeBooleanElement(descriptor, 25)
            aiChatbotConsentAgreed = decodeBooleanElement(descriptor, 26)
        // The whole mask is set in one step, with one bit for each element read above.
        bitMask0 = 0b111111111111111111111111111
        } else {
          // Keyed formats such as JSON may send elements in any order or leave some out. Each
          // index is routed to its slot until DECODE_DONE, and any index outside 0 to 26 raises
          // UnknownFieldException.
          while (true) {
            when (val decodeElementIndex = decodeElementIndex(descriptor)) {
              CompositeDecoder.DECODE_DONE -> break
              0 -> {
	            id = decodeIntElement(descriptor, 0)
                bitMask0 = bitMask0 or (1 shl 0)
              }
              1 -> {
	            // The current local is passed as the previous value. A repeated key therefore
	            // hands the decoder what the first occurrence stored, while a first occurrence
	            // passes null.
	            email = decodeNullableSerializableElement(descriptor, 1, String.serializer(), email)
                bitMask0 = bitMask0 or (1 shl 1)
              }
              2 -> {
	            name = decodeNullableSerializableElement(descriptor, 2, String.serializer(), name)
                bitMask0 = bitMask0 or (1 shl 2)
              }
              3 -> {
	            registrationStatus = decodeNullableSerializableElement(descriptor, 3, String.serializer(), registrationStatus)
                bitMask0 = bitMask0 or (1 shl 3)
              }
              4 -> {
	            isPaid = decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), isPaid)
                bitMask0 = bitMask0 or (1 shl 4)
              }
              5 -> {
	            mainUserGoal = decodeStringElement(descriptor, 5)
                bitMask0 = bitMask0 or (1 shl 5)
              }
              6 -> {
	            dradarioType = decodeNullableSerializableElement(descriptor, 6, String.serializer(), dradarioType)
                bitMask0 = bitMask0 or (1 shl 6)
              }
              7 -> {
	            defaultCycleLength = decodeIntElement(descriptor, 7)
                bitMask0 = bitMask0 or (1 shl 7)
              }
              8 -> {
	            defaultPeriodLength = decodeIntElement(descriptor, 8)
                bitMask0 = bitMask0 or (1 shl 8)
              }
              9 -> {
	            defaultLutealLength = decodeNullableSerializableElement(descriptor, 9, Int.serializer(), defaultLutealLength)
                bitMask0 = bitMask0 or (1 shl 9)
              }
              10 -> {
	            defaultCycleRegularity = decodeNullableSerializableElement(descriptor, 10, String.serializer(), defaultCycleRegularity)
                bitMask0 = bitMask0 or (1 shl 10)
              }
              11 -> {
	            predictedCycleLength = decodeFloatElement(descriptor, 11)
                bitMask0 = bitMask0 or (1 shl 11)
              }
              12 -> {
	            predictedPeriodLength = decodeFloatElement(descriptor, 12)
                bitMask0 = bitMask0 or (1 shl 12)
              }
              13 -> {
	            predictedCycleRegularity = decodeNullableSerializableElement(descriptor, 13, String.serializer(), predictedCycleRegularity)
                bitMask0 = bitMask0 or (1 shl 13)
              }
              14 -> {
	            // This sets bit 1 shl 14 = 16384. Input without has_been_pregnant leaves that bit
	            // clear and hasBeenPregnant null.
	            hasBeenPregnant = decodeNullableSerializableElement(descriptor, 14, Boolean.serializer(), hasBeenPregnant)
                bitMask0 = bitMask0 or (1 shl 14)
              }
              15 -> {
	            isFertilityPredictionEnabled = decodeBooleanElement(descriptor, 15)
                bitMask0 = bitMask0 or (1 shl 15)
              }
              16 -> {
	            isPeriodPredictionEnabled = decodeBooleanElement(descriptor, 16)
                bitMask0 = bitMask0 or (1 shl 16)
              }
              17 -> {
	            showCycleDays = decodeBooleanElement(descriptor, 17)
                bitMask0 = bitMask0 or (1 shl 17)
              }
              18 -> {
	            units = decodeStringElement(descriptor, 18)
                bitMask0 = bitMask0 or (1 shl 18)
              }
              19 -> {
	            weekStartsOn = decodeStringElement(descriptor, 19)
                bitMask0 = bitMask0 or (1 shl 19)
              }
              20 -> {
	            yearOfBirth = decodeIntElement(descriptor, 20)
                bitMask0 = bitMask0 or (1 shl 20)
              }
              21 -> {
	            funnelTopic = decodeNullableSerializableElement(descriptor, 21, String.serializer(), funnelTopic)
                bitMask0 = bitMask0 or (1 shl 21)
              }
              22 -> {
	            source = decodeNullableSerializableElement(descriptor, 22, String.serializer(), source)
                bitMask0 = bitMask0 or (1 shl 22)
              }
              23 -> {
	            createdAt = decodeStringElement(descriptor, 23)
                bitMask0 = bitMask0 or (1 shl 23)
              }
              24 -> {
	            appImprovementConsentAgreed = decodeBooleanElement(descriptor, 24)
                bitMask0 = bitMask0 or (1 shl 24)
              }
              25 -> {
	            adsTrackingConsentAgreed = decodeBooleanElement(descriptor, 25)
                bitMask0 = bitMask0 or (1 shl 25)
              }
              26 -> {
	            aiChatbotConsentAgreed = decodeBooleanElement(descriptor, 26)
                // This is the highest index, giving 1 shl 26 = 67108864. Kotlin Int shifts use
                // only the low five bits of the count, so an index of 32 or more would wrap onto a
                // bit already in use.
                bitMask0 = bitMask0 or (1 shl 26)
              }
              else -> throw UnknownFieldException(decodeElementIndex)
            }
          }
        }
        // This closes the structure on the same composite decoder after the last element, before
        // the model is built.
        endStructure(descriptor)
        }
    // The mask comes first, followed by the values in index order 0 to 26. For example, input with
    // only id and email gives a mask of 1 or 2 = 3, and every other local keeps its placeholder.
    return UserApiModel(bitMask0,id,email,name,registrationStatus,isPaid,mainUserGoal,dradarioType,defaultCycleLength,defaultPeriodLength,defaultLutealLength,defaultCycleRegularity,predictedCycleLength,predictedPeriodLength,predictedCycleRegularity,hasBeenPregnant,isFertilityPredictionEnabled,isPeriodPredictionEnabled,showCycleDays,units,weekStartsOn,yearOfBirth,funnelTopic,source,createdAt,appImprovementConsentAgreed,adsTrackingConsentAgreed,aiChatbotConsentAgreed)
  }

  /**
   * Elements are written in index order. Nullable properties go through
   * encodeNullableSerializableElement, which accepts null, and non-null ones use the primitive
   * encoders.
   */
  override fun serialize(encoder: Encoder, `value`: UserApiModel) {
    encoder.encodeStructure(descriptor){
      encodeIntElement(descriptor, 0, value.id)
      encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.email)
      encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.name)
      encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.registrationStatus)
      encodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), value.isPaid)
      encodeStringElement(descriptor, 5, value.mainUserGoal)
      encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.dradarioType)
      encodeIntElement(descriptor, 7, value.defaultCycleLength)
      encodeIntElement(descriptor, 8, value.defaultPeriodLength)
      encodeNullableSerializableElement(descriptor, 9, Int.serializer(), value.defaultLutealLength)
      encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.defaultCycleRegularity)
      encodeFloatElement(descriptor, 11, value.predictedCycleLength)
      encodeFloatElement(descriptor, 12, value.predictedPeriodLength)
      encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.predictedCycleRegularity)
	  // A non-null has_been_pregnant, including false, is always written. A null one is skipped
	  // unless the format asks for elements at their default values.
	  if (shouldEncodeElementDefault(descriptor, 14) || value.hasBeenPregnant != null)
        encodeNullableSerializableElement(descriptor, 14, Boolean.serializer(), value.hasBeenPregnant)
      encodeBooleanElement(descriptor, 15, value.isFertilityPredictionEnabled)
      encodeBooleanElement(descriptor, 16, value.isPeriodPredictionEnabled)
      encodeBooleanElement(descriptor, 17, value.showCycleDays)
      encodeStringElement(descriptor, 18, value.units)
      encodeStringElement(descriptor, 19, value.weekStartsOn)
      encodeIntElement(descriptor, 20, value.yearOfBirth)
      encodeNullableSerializableElement(descriptor, 21, String.serializer(), value.funnelTopic)
      encodeNullableSerializableElement(descriptor, 22, String.serializer(), value.source)
      // createdAt goes through encodeStringElement, so it must be a non-null String on the model,
      // unlike funnel_topic and source just above.
      encodeStringElement(descriptor, 23, value.createdAt)
      encodeBooleanElement(descriptor, 24, value.appImprovementConsentAgreed)
      encodeBooleanElement(descriptor, 25, value.adsTrackingConsentAgreed)
      // The last element is index 26. A new element needs a matching addElement call,
      // childSerializers entry, decode branch and encode call at the same index.
      encodeBooleanElement(descriptor, 26, value.aiChatbotConsentAgreed)
    }
  }
}
