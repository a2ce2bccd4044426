/*
 * Names symptom sign groups, each holding a string value and a string resource for its title.
 * Unlike the neighboring enums it has no Companion and no getKey; the stored string is read
 * through getValue.
 */
package app.cycle.model;

import cyvinia.menstruationtracker.fertilityapp.R;

import org.jetbrains.annotations.NotNull;

public enum SymptomSign {
    NONE("none", R.string.dradario_none),
    PMS("pms", R.string.symptom_sign_pms),
    PREGNANCY("pregnancy", R.string.symptom_sign_pregnancy),
    OVULATION("ovulation", R.string.symptom_sign_ovulation);

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int titleRes;
    @NotNull
    private final String value;

    public final int getTitleRes() {
        return this.titleRes;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    /**
     * Takes value before titleRes, e.g. PMS gets "pms" and symptom_sign_pms.
     */
    SymptomSign(@NotNull String value, int titleRes) {
        this.value = value;
        this.titleRes = titleRes;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
