/*
 * Called once per tag by ListFieldWriter's index 0 branch; it registers both field descriptors in
 * the struct descriptor passed to serializer.a, writes fields on the result, then calls m().
 */
package app.util3

import G4.Serializer
import G4.j_2
import G4.l_2
import G4.n_2
import P2.m_2
import n3.Tag

/** Serializes a [Tag] as a "Tag" struct with "Key" and "Value" fields. */
internal object TagDocumentSerializer : Function2<Serializer, Tag, Unit> {
    override fun invoke(serializer: Serializer, input: Tag) {
        val keyDescriptor = j_2(n_2.h, arrayOf<G4.c_2>(H4.f_2("Key")))
        val valueDescriptor = j_2(n_2.h, arrayOf<G4.c_2>(H4.f_2("Value")))
        serializer.a(l_2(m_2(4).apply {
            o(H4.f_2("Tag"))
            g(keyDescriptor)
            g(valueDescriptor)
        })).apply {
            // A null key or value is left out rather than written as null.
            input.key?.let { k(keyDescriptor, it) }
            input.value?.let { k(valueDescriptor, it) }
            m()
        }
    }
}
