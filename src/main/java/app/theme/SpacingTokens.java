package app.theme;

import I.e_2;
import I.f_2;

public abstract class SpacingTokens {

    /**
     * Tokens are created once at class load; cardPadding and horizontalPadding share the 16f
     * argument but remain separate fields.
     */
    public static final e_2 cardPadding = f_2.a(16f);

    public static final e_2 horizontalPadding = f_2.a(16f);

    public static final e_2 headerPadding =
        f_2.c(28f, 28f, 0f, 12);

    public static final e_2 compactPadding =
        f_2.b(4f, 16f, 16f, 16f);

    public static final e_2 tinySpacing =
        f_2.a(14);

    public static final e_2 iconSize =
        f_2.a(32);

    public static final e_2 wideInset =
        f_2.b(4f, 24f, 24f, 24f);

    public static final e_2 insetStart =
        f_2.b(16f, 4f, 16f, 16f);

    public static final e_2 insetEnd =
        f_2.b(24f, 4f, 24f, 24f);

    public static final e_2 chipPadding =
        f_2.c(8f, 8f, 0f, 12);

    public static final e_2 smallRadius =
        f_2.a(8f);
}
