package app.signin2;

import org.jetbrains.annotations.NotNull;

import app.compose.util.ComposeHelpersKt;
import enums.EnumEntryList;

public enum AuthProvider {
    /**
     * Each provider carries the dependency name it needs, such as "auth-google".
     */
    Google("auth-google"), Apple("auth-apple");

    /**
     * Built once from values(), so entries keep declaration order.
     */
    private static final EnumEntryList entries = ComposeHelpersKt.toEnumEntries(values());
    @NotNull
    private final String dependency;

    AuthProvider(String str) {
        this.dependency = str;
    }

    @NotNull
    public static EnumEntryList getEntries() {
        return entries;
    }

    @NotNull
    public final String getDependency() {
        return this.dependency;
    }
}
