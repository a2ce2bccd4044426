/*
 * Draws the insights footer string as a composable text. The string is read through the composer,
 * and the text is aligned with a1.i_2(3). Its style is built by P_2.a from the j property of the
 * value that the composer returns for the composition local u3_2.a.
 */
package app.ui.components2

import Jb.c_2
import P0.P_2
import T4.t_2
import U.l3_2
import U.s3_2
import U.u3_2
import X.o_2
import X.s_2
import cyvinia.menstruationtracker.fertilityapp.R

object InsightsFooterAnimation : c_2<app.compose.transition.L_2, o_2, Int, Unit> {
    override operator fun invoke(scope: app.compose.transition.L_2, composer: o_2, changed: Int) {
        val text = t_2.L(R.string.insights_footer, composer)
        val textAlign = a1.i_2(3)
        val typographyLocal = u3_2.a
        // The style argument passes through P_2.a together with U0.m_2.y; the other arguments are
        // fixed values.
        l3_2.b(
            text, null, 0L, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null,
            P_2.a(0, 16777211, 0L, 0L, 0L, 0L, null, ((composer as s_2).l(typographyLocal) as s3_2).j, null, U0.m_2.y, null),
            composer,
            0,
            0,
            65022,
        )
    }
}
