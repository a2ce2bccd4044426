package app.onboarding;

import cyvinia.menstruationtracker.fertilityapp.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DradarioMethod {
    /**
     * Arguments are the string resource, dradarioTypeKey and analyticsKey. Condom,
     * Withdrawal, Spermicides and Other pass a null dradarioTypeKey, so callers must
     * null-check it.
     */
    None(R.string.dradario_none, "none", "none"),
    Condom(R.string.dradario_condom, (String) null, "condom"),
    Withdrawal(R.string.dradario_withdrawal, (String) null, "withdrawal"),
    Pill(R.string.dradario_pill, "pill", "pill"),
    /**
     * The analyticsKey is uppercase "IUD" while dradarioTypeKey is "iud". The two keys are
     * separate strings, so never derive one from the other.
     */
    IUD(R.string.dradario_iud, "iud", "IUD"),
    Implant(R.string.dradario_implant, "implant", "implant"),
    Injection(R.string.dradario_injection, "injection", "injection"),
    VaginalRing(R.string.dradario_vaginal_ring, "vaginal_ring", "vaginal_ring"),
    Patch(R.string.dradario_patch, "patch", "patch"),
    Spermicides(R.string.dradario_spermicides, (String) null, "spermicides"),
    Other(R.string.ob_option_other, (String) null, "other");
    
    @NotNull
    public static final DradarioMethodCompanion Companion = new DradarioMethodCompanion();
    private static final EnumEntries<DradarioMethod> entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String analyticsKey;
    private final String dradarioTypeKey;
    private final int resId;

    private DradarioMethod(int resId, String dradarioTypeKey, String analyticsKey) {
        this.resId = resId;
        this.dradarioTypeKey = dradarioTypeKey;
        this.analyticsKey = analyticsKey;
    }

    public final int getResId() {
        return this.resId;
    }

    public final String getDradarioTypeKey() {
        return this.dradarioTypeKey;
    }

    @NotNull
    public final String getAnalyticsKey() {
        return this.analyticsKey;
    }

    @NotNull
    public static EnumEntries<DradarioMethod> getEntries() {
        return entries;
    }
}
