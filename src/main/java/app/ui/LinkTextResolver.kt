/*
 * Serves two roles by kind: kind 0 is composable content that shows startText, and any other kind
 * maps an android.text.Annotation to replacement text.
 */
package app.ui

import android.text.Annotation

class LinkTextResolver(
    val kind: Int,
    val startText: kotlin.String?,
    val endText: kotlin.String?
) : Function2<kotlin.Any?, kotlin.Any?, kotlin.Any?> {
    override fun invoke(arg1: kotlin.Any?, arg2: kotlin.Any?): kotlin.Any? {
        if (kind == 0) {
            val composer = arg1 as X.o_2?
            if (((arg2 as Number).toInt() and 3) == 2 && (composer as X.s_2).A()) {
                (composer as X.s_2).P()
            } else {
                val modifier = j0.o_2.b
                val s = composer as X.s_2
                // The non-short-circuit or makes both g calls run on every pass. The function that
                // e.z_2 builds from both texts is rebuilt and stored with f0 whenever either text
                // changes or nothing is remembered yet.
                val textChanged = s.g(startText) or s.g(endText)
                var remembered = s.K()
                if (textChanged || remembered === X.n_2.a) {
                    remembered = e.z_2(startText, 18, endText)
                    s.f0(remembered)
                }
                l3_2.b(
                    startText,
                    N0.m_2.b(modifier, false, remembered as Function1<*, *>?),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    s,
                    0,
                    0,
                    131068
                )
            }
            return Unit
        } else {
            val str = arg1 as String
            val annotation = arg2 as Annotation
            val value = annotation.value
            // Only the annotation value decides the result: start gives startText and end gives
            // endText. Anything else, for example link, and a null value both return str
            // unchanged.
            val resolved = if (value == "start") {
                startText
            } else if (value == "end") {
                endText
            } else {
                str
            }
            return resolved
        }
    }
}
