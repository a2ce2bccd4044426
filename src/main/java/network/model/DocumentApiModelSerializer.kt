/*
 * Converts DocumentApiModel to and from kotlinx.serialization formats using seven named elements.
 * The descriptor sets names and indices, and childSerializers gives each index its type.
 * Deserialize and serialize walk the same indices. Decoding records each element seen as one bit
 * and refuses the input unless all seven bits are set, so even the three nullable elements must be
 * present.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DocumentApiModelSerializer : GeneratedSerializer<DocumentApiModel> {

  // All seven elements have to be present
  private const val REQUIRED_FIELDS_MASK = 0x7F

  /**
   * Every element is marked non-optional, which matches the 0x7F mask. Index n is bit 1 shl n, so
   * seven elements fill bits 0 to 6.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "tech.torravel.mia.data.network.model.DocumentApiModel",
    this,
    7
  ).apply {
    addElement("id", false)
    addElement("title", false)
    addElement("internal_title", false)
    addElement("image_url", false)
    addElement("description", false)
    addElement("file_url", false)
    addElement("is_paid", false)
  }

  /**
   * Entry i must be the serializer for element i. Entries 2 to 4 are nullable, and the rest are
   * not.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer = String.serializer()
    return arrayOf(
      stringSerializer,
      stringSerializer,
      stringSerializer.nullable,
      stringSerializer.nullable,
      stringSerializer.nullable,
      stringSerializer,
      Boolean.serializer()
    )
  }

  override fun deserialize(decoder: Decoder): DocumentApiModel {
    val structureDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
    var bitMask0 = 0
    var hId: String? = null
    var hTitle: String? = null
    var hInternalTitle: String? = null
    var hImageUrl: String? = null
    var hDescription: String? = null
    var hFileUrl: String? = null
    var hIsPaid = false
    // Sequential formats supply all seven elements in order, so every bit is set at once.
    if (structureDecoder.decodeSequentially()) {
      hId = structureDecoder.decodeStringElement(descriptor, 0)
      hTitle = structureDecoder.decodeStringElement(descriptor, 1)
      hInternalTitle = structureDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
      hImageUrl = structureDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
      hDescription = structureDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
      hFileUrl = structureDecoder.decodeStringElement(descriptor, 5)
      hIsPaid = structureDecoder.decodeBooleanElement(descriptor, 6)
      bitMask0 = 0x7F
    } else {
      var done = false
      while (!done) {
        // Any order is accepted. An unknown index throws, and a repeated one overwrites the
        // earlier value.
        when (val index = structureDecoder.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> done = true
          0 -> {
            hId = structureDecoder.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 0x1
          }
          1 -> {
            hTitle = structureDecoder.decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 0x2
          }
          2 -> {
            // A present null still sets bit 0x4. Only a missing key leaves it clear.
            hInternalTitle = structureDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), hInternalTitle)
            bitMask0 = bitMask0 or 0x4
          }
          3 -> {
            hImageUrl = structureDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), hImageUrl)
            bitMask0 = bitMask0 or 0x8
          }
          4 -> {
            hDescription = structureDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), hDescription)
            bitMask0 = bitMask0 or 0x10
          }
          5 -> {
            hFileUrl = structureDecoder.decodeStringElement(descriptor, 5)
            bitMask0 = bitMask0 or 0x20
          }
          6 -> {
            // hIsPaid starts as false, but a missing is_paid fails the check below, so that false
            // never reaches the result.
            hIsPaid = structureDecoder.decodeBooleanElement(descriptor, 6)
            bitMask0 = bitMask0 or 0x40
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    structureDecoder.endStructure(descriptor)
    // Example: input without file_url leaves bitMask0 at 0x5F. And-ed with 0x7F it stays 0x5F, not
    // 0x7F, so this throws and names file_url.
    if ((bitMask0 and REQUIRED_FIELDS_MASK) != REQUIRED_FIELDS_MASK) {
      throwMissingFieldException(bitMask0, REQUIRED_FIELDS_MASK, descriptor)
    }
    // The !! calls run only after the check proves that elements 0, 1 and 5 were read.
    return DocumentApiModel(
      id = hId!!,
      title = hTitle!!,
      internalTitle = hInternalTitle,
      imageUrl = hImageUrl,
      description = hDescription,
      fileUrl = hFileUrl!!,
      isPaid = hIsPaid
    )
  }

  /**
   * All seven elements are written in index order, and none is ever skipped.
   */
  override fun serialize(encoder: Encoder, value: DocumentApiModel) {
    val structureEncoder = encoder.beginStructure(descriptor)
    structureEncoder.encodeStringElement(descriptor, 0, value.id)
    structureEncoder.encodeStringElement(descriptor, 1, value.title)
    structureEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.internalTitle)
    structureEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.imageUrl)
    structureEncoder.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.description)
    structureEncoder.encodeStringElement(descriptor, 5, value.fileUrl)
    structureEncoder.encodeBooleanElement(descriptor, 6, value.isPaid)
    structureEncoder.endStructure(descriptor)
  }
}
