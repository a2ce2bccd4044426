/*
 * Used by ListFieldWriter's last branch, which passes null as the value; it declares a
 * "ProvidedContext" struct with "ContextAssertion" and "ProviderArn" fields to the serializer,
 * then writes no field values.
 */
package app.util3

import G4.Serializer
import G4.j_2
import G4.l_2
import G4.n_2
import P2.m_2

internal object ProvidedContextSerializer : Function2<Serializer, Any?, Unit> {
    override fun invoke(p1: Serializer, p2: Any?) {
        com.amplifyframework.auth.cognito.actions.a_2.z(p2)

        val contextAssertionDescriptor = j_2(n_2.h, arrayOf<G4.c_2>(H4.f_2("ContextAssertion")))
        val providerArnDescriptor = j_2(n_2.h, arrayOf<G4.c_2>(H4.f_2("ProviderArn")))
        p1.a(l_2(m_2(4).apply {
            o(H4.f_2("ProvidedContext"))
            g(contextAssertionDescriptor)
            g(providerArnDescriptor)
        }))
        // There is never a provided context whose fields could be written.
        throw NullPointerException()
    }
}
