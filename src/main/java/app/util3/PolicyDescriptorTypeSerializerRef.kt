/*
 * A second function object forwarding to serializePolicyDescriptorTypeDocument, behaving just as
 * PolicyDescriptorTypeSerializer does.
 */
package app.util3

import G4.Serializer
import n3.PolicyDescriptorType

internal object PolicyDescriptorTypeSerializerRef : Function2<Serializer, PolicyDescriptorType, Unit> {
    override fun invoke(p1: Serializer, p2: PolicyDescriptorType) { serializePolicyDescriptorTypeDocument(p1, p2) }
}
