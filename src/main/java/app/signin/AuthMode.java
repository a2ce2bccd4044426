/*
 * Four authentication modes from SignIn to ResetPassword; getEntries returns a list built once
 * from values().
 */
package app.signin;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;

public enum AuthMode {
    SignIn,
    WebSignIn,
    SignUp,
    ResetPassword;

    private static final kotlin.enums.EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
