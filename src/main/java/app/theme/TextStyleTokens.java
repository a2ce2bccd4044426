package app.theme;

import P0.P_2;

import P3.A_2;

import U.s3_2;

import U0.c_2;
import U0.f_2;
import U0.m_2;

import W.C_2;

/**
 * Every typography entry and the fallback style use f_2.a, so changing it changes all of them.
 */
public abstract class TextStyleTokens {

    // Fifteen text styles, each derived from a base token style with the app font family.
    public static final s3_2 typography =
        new s3_2(
            P_2.a(0, 16777183, 0L, 0L, 0L, 0L, null, C_2.d, f_2.a, null, null),
            P_2.a(0, 16777183, 0L, 0L, 0L, 0L, null, C_2.e, f_2.a, null, null),
            P_2.a(0, 16646105, 0L, A_2.q(36), 0L, A_2.q(40), null, C_2.f, f_2.a, m_2.r, null),
            P_2.a(0, 16777183, 0L, 0L, 0L, 0L, null, C_2.g, f_2.a, null, null),
            P_2.a(0, 16646105, 0L, A_2.q(30), 0L, A_2.q(38), null, C_2.h, f_2.a, m_2.i, null),
            P_2.a(0, 16646105, 0L, A_2.q(28), 0L, A_2.q(33), null, C_2.i, f_2.a, m_2.r, null),
            P_2.a(0, 16646105, 0L, A_2.q(22), 0L, A_2.q(28), null, C_2.m, f_2.a, m_2.i, null),
            P_2.a(0, 16646105, 0L, A_2.q(16), 0L, A_2.q(21), null, C_2.n, f_2.a, m_2.w, null),
            P_2.a(0, 16646104, AppColors.C1, A_2.q(15), 0L, A_2.q(22), null, C_2.o, f_2.a, m_2.e, null),
            P_2.a(0, 16646105, 0L, A_2.q(18), 0L, A_2.q(26), null, C_2.a, f_2.a, m_2.w, null),
            P_2.a(0, 16646109, 0L, A_2.q(16), 0L, A_2.q(24), null, C_2.b, f_2.a, null, null),
            P_2.a(0, 16645977, 0L, A_2.q(14), A_2.p(0.25), A_2.q(20), null, C_2.c, f_2.a, m_2.w, null),
            P_2.a(0, 16646105, 0L, A_2.q(16), 0L, A_2.q(22), null, C_2.j, f_2.a, m_2.g, null),
            P_2.a(0, 16777183, 0L, 0L, 0L, 0L, null, C_2.k, f_2.a, null, null),
            P_2.a(0, 16645977, 0L, A_2.q(10), A_2.p(0.07), A_2.q(11), null, C_2.l, f_2.a, m_2.x, null));

    /**
     * The same object passed as the font family to each style in this class.
     */
    public static final c_2 fontFamily = f_2.a;

    // Fallback text style built with the app font family.
    public static final P_2 defaultTextStyle() {
        // Same weight as the typography entry that uses m_2.g.
        m_2 weight = m_2.g;
        long fontSize = A_2.q(12);
        long lineHeight = A_2.q(18);
        // Size 12 with line height 18 gives a 1.5 ratio; a new style is built on each call.
        return new P_2(0L, fontSize, weight, fontFamily, 0L, 3, lineHeight, 16613337);
    }
}
