/*
 * Draws one of two date picker pieces, chosen by constructor. Kind 1 passes yearMode and a content
 * lambda wrapping the stored string to V3.c_2.b. Kind 0 runs the stored content and then draws a
 * dropdown arrow whose description and rotation follow yearMode.
 */
package app.ui

import cyvinia.menstruationtracker.fertilityapp.R

class DropDownToggleLambda : Jb.c_2<B.o0_2?, X.o_2?, Int, Unit> {
    val kind: Int
    val content: kotlin.Any?
    val yearMode: Boolean

    constructor(content: Function2<*, *, *>?, yearMode: Boolean) {
        this.kind = 0
        this.content = content
        this.yearMode = yearMode
    }

    constructor(yearMode: Boolean, content: String?) {
        this.kind = 1
        this.yearMode = yearMode
        this.content = content
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: B.o0_2?, composer: X.o_2?, changed: Int) {
        if (kind != 0) {
            // The two kinds use different masks, 0x51 here and 0x11 below; in each, only a result
            // of exactly 16 with a skippable composer skips drawing.
            if ((changed and 0x51) == 16) {
                val s = composer as X.s_2
                if (s.A()) {
                    s.P()
                    return
                }
            }
            // The content lambda is created through f0.d_2.b with the fixed key -690413252 and
            // wraps C.h_2(7, content).
            V3.c_2.b(
                yearMode,
                null,
                hh.h_2.d,
                null,
                "",
                null,
                f0.d_2.b(-690413252, C.h_2(7, content as String?), composer),
                composer,
                1597824,
                42
            )
        } else {
            if ((changed and 0x11) == 16) {
                val s = composer as X.s_2
                if (s.A()) {
                    s.P()
                    return
                }
            }
            (content as Function2<kotlin.Any?, kotlin.Any?, *>).invoke(composer, 0)
            val modifier = j0.o_2.b
            androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.o(modifier, u_2.e), composer)
            // The arrow icon is built once and cached in a shared static field.
            var icon = P3.B_2.a
            if (icon == null) {
                // The icon is named Filled.ArrowDropDown and uses a 24 by 24 size and viewport,
                // three path points and a closing node, filled from q0.A_2.b.
                val builder = w0.e_2("Filled.ArrowDropDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val emptyNodes = w0.H_2.a
                val fill = q0.f0_2(q0.A_2.b)
                val nodes = ArrayList<kotlin.Any?>(32)
                nodes.add(w0.n_2(7.0f, 10.0f))
                nodes.add(w0.u_2(5.0f, 5.0f))
                nodes.add(w0.u_2(5.0f, -5.0f))
                nodes.add(w0.j_2.c)
                w0.e_2.a(builder, nodes, fill)
                icon = builder.b()
                P3.B_2.a = icon
            }

            // Each branch opens its own keyed group, so the two string lookups never share a slot.
            // The description names the mode the toggle switches to: day selection in year mode,
            // year selection otherwise.
            val description: String
            if (yearMode) {
                val s = composer as X.s_2
                s.V(-1360891317)
                description = androidx.compose.material3.internal.a_2.g(R.string.m3c_date_picker_switch_to_day_selection, composer)
                s.r(false)
            } else {
                val s = composer as X.s_2
                s.V(-1360797046)
                description = androidx.compose.material3.internal.a_2.g(R.string.m3c_date_picker_switch_to_year_selection, composer)
                s.r(false)
            }

            // The arrow is turned 180 in year mode and left at 0 otherwise, applied to the base
            // modifier through androidx.compose.ui.draw.a_2.i.
            val angle = if (yearMode) 180.0f else 0.0f
            val rotated = androidx.compose.ui.draw.a_2.i(modifier, angle)
            k1_2.b(icon, description, rotated, 0L, composer, 0, 8)
        }
    }
}
