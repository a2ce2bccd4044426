package app.onboarding6

import P0.P_2
import T4.t_2
import U.l3_2
import U.s3_2
import U.u3_2
import U0.m_2
import X.o_2
import X.s_2
import a1.i_2
import androidx.compose.foundation.layout.e_2

/** Animated content showing the text of the target phase across the full width. */
class PhaseTextContent : Jb.d_2 {
    override fun i(scope: Any?, targetPhase: Any?, composer: Any?, changed: Any?): Any? {
        // The cast throws ClassCastException if the target phase is anything other than a
        // PlanStep.
        val phase = targetPhase as PlanStep
        val text = t_2.L(phase.textRes, composer as o_2)
        val style: P_2 = ((composer as s_2).l(u3_2.a) as s3_2).f
        // The width fraction of 1.0f makes the text fill the full available width.
        l3_2.b(
            text, e_2.d(j0.o_2.b, 1.0f), 0L, 0L, null, m_2.R, null, 0L, null,
            i_2(3), 0L, 0, false, 0, 0, null, style, composer, 196656, 0, 64988
        )
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = PhaseTextContent()
    }
}
