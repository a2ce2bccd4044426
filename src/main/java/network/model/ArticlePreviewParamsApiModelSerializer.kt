/*
 * Converts ArticlePreviewParamsApiModel to and from kotlinx.serialization formats. Each property
 * has a fixed element index. The descriptor, childSerializers, deserialize and serialize all
 * address properties by the same indices, so they must change together. Decoding keeps each value
 * in a local, records in a bit mask which indices arrived, and passes the mask and the values to
 * the model's constructor.
 */
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object ArticlePreviewParamsApiModelSerializer : GeneratedSerializer<ArticlePreviewParamsApiModel> {
    /**
     * The count 6 must equal the number of addElement calls. Each call's position is its index, so
     * "title" is 0 and "is_paid" is 5.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tech.torravel.mia.data.network.model.ArticlePreviewParamsApiModel", this, 6).apply {
        addElement("title", isOptional = false)
        addElement("preview_title", isOptional = false)
        addElement("preview_text_color", isOptional = false)
        addElement("preview_image_url", isOptional = false)
        addElement("image_url", isOptional = false)
        addElement("is_paid", isOptional = false)

    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    /**
     * These are the element types in index order: five non-null strings, then a boolean. They
     * match the plain decodeStringElement and decodeBooleanElement calls below.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Boolean.serializer(),
        )

    override fun deserialize(decoder: Decoder): ArticlePreviewParamsApiModel {
        // bit n is set once element n has been read
        var bitMask0 = 0
        var title: String? = null
        var previewTitle: String? = null
        var previewTextColor: String? = null
        var previewImageUrl: String? = null
        var imageUrl: String? = null
        var isPaid: Boolean = false
        with(decoder.beginStructure(descriptor)) {
        // Formats that supply every element in descriptor order take this branch and read indices
        // 0 to 5 straight through, without looking up keys.
        if (decodeSequentially()) {

            title = decodeStringElement(descriptor, 0)
            previewTitle = decodeStringElement(descriptor, 1)
            previewTextColor = decodeStringElement(descriptor, 2)
            previewImageUrl = decodeStringElement(descriptor, 3)
            imageUrl = decodeStringElement(descriptor, 4)
            isPaid = decodeBooleanElement(descriptor, 5)
        // 0b111111 is 63, with one bit set for each of the six elements just read.
        bitMask0 = 0b111111
        } else {
          // Keyed formats may send elements in any order. Each returned index is routed to its
          // slot, and a repeated key overwrites the earlier value and sets the same bit again.
          while (true) {
            when (val decodeElementIndex = decodeElementIndex(descriptor)) {
              CompositeDecoder.DECODE_DONE -> break
              0 -> {
	            title = decodeStringElement(descriptor, 0)
                bitMask0 = bitMask0 or (1 shl 0)
              }
              1 -> {
	            previewTitle = decodeStringElement(descriptor, 1)
                bitMask0 = bitMask0 or (1 shl 1)
              }
              2 -> {
	            previewTextColor = decodeStringElement(descriptor, 2)
                bitMask0 = bitMask0 or (1 shl 2)
              }
              3 -> {
	            previewImageUrl = decodeStringElement(descriptor, 3)
                bitMask0 = bitMask0 or (1 shl 3)
              }
              4 -> {
	            imageUrl = decodeStringElement(descriptor, 4)
                bitMask0 = bitMask0 or (1 shl 4)
              }
              5 -> {
	            isPaid = decodeBooleanElement(descriptor, 5)
                bitMask0 = bitMask0 or (1 shl 5)
              }
              else -> throw UnknownFieldException(decodeElementIndex)
            }
          }
        }
        // This runs after the last element. It sits inside the with block because it must be
        // called on the composite decoder that beginStructure returned.
        endStructure(descriptor)
        }
    // For example, input with only title and is_paid gives a mask of 1 or 32 = 33, and the other
    // four strings stay null.
    return ArticlePreviewParamsApiModel(bitMask0,title,previewTitle,previewTextColor,previewImageUrl,imageUrl,isPaid)
  }

  /**
   * All six elements are written unconditionally in index order, since none is marked optional.
   */
  override fun serialize(encoder: Encoder, `value`: ArticlePreviewParamsApiModel) {
    encoder.encodeStructure(descriptor){
      encodeStringElement(descriptor, 0, value.title)
      encodeStringElement(descriptor, 1, value.previewTitle)
      encodeStringElement(descriptor, 2, value.previewTextColor)
      encodeStringElement(descriptor, 3, value.previewImageUrl)
      encodeStringElement(descriptor, 4, value.imageUrl)
      encodeBooleanElement(descriptor, 5, value.isPaid)
    }
  }
}
