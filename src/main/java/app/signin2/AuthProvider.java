/*
 * Two sign-in providers, each carrying a fixed string tag set through its constructor and read
 * through getDependency.
 */
package app.signin2;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AuthProvider {
    Google("auth-google"), Apple("auth-apple");

    /**
     * Built once from values() at class load, so getEntries returns the same list on every call.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String dependency;

    AuthProvider(String str) {
        this.dependency = str;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    @NotNull
    public final String getDependency() {
        return this.dependency;
    }
}
