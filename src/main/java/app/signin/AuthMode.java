package app.signin;

import org.jetbrains.annotations.NotNull;

import app.compose.util.ComposeHelpersKt;

public enum AuthMode {
    SignIn,
    WebSignIn,
    SignUp,
    ResetPassword;

    /**
     * Built once from values(), so the entries follow declaration order.
     */
    private static final Db.a_2 ENTRIES = ComposeHelpersKt.toEnumEntries(values());

    @NotNull
    public static Db.a_2 getEntries() {
        return ENTRIES;
    }
}
