/*
 * Wraps serializePolicyDescriptorTypeDocument as the function object that ListFieldWriter's index
 * 2 branch passes along.
 */
package app.util3

import G4.Serializer
import n3.PolicyDescriptorType

internal object PolicyDescriptorTypeSerializer : Function2<Serializer, PolicyDescriptorType, Unit> {
    override fun invoke(p1: Serializer, p2: PolicyDescriptorType) { serializePolicyDescriptorTypeDocument(p1, p2) }
}
