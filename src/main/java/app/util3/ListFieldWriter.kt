/*
 * Acts as a one-argument function: invoke hands its list scope to writeListFields, which walks one
 * of source's lists, chosen by index, into that scope.
 */
package app.util3

import kotlin.jvm.internal.q_2

internal class ListFieldWriter(
    val source: n3.b_2,
    val index: Int,
) : Function1<G4.d_2, Unit> {
    // Writes the list of [source] selected by [index] into the list field.
    fun writeListFields(listScope: G4.d_2) {
        // Indexes 0 to 2 pick fixed lists; any other value, negatives included, takes the last
        // branch.
        when (index) {
            0 -> for (s in source.j) listScope.c(q_2.e(s, TagDocumentSerializer))
            1 -> for (s in source.l) listScope.j(s)
            2 -> for (p in source.d) listScope.c(q_2.e(p, PolicyDescriptorTypeSerializer))
            else -> for (o in source.e) {
                com.amplifyframework.auth.cognito.actions.a_2.z(o)
                listScope.c(q_2.e(null, ProvidedContextSerializer))
            }
        }
    }

    override fun invoke(p1: G4.d_2) { writeListFields(p1) }
}
