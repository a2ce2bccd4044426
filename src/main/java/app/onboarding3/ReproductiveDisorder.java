/*
 * Lists the reproductive-disorder options shown during onboarding. Each constant carries a
 * lowercase string key, a string resource for its title and a drawable for its image. None is the
 * opt-out entry and uses the shared "none of the following" text and the none icon.
 */
package app.onboarding3;

import cyvinia.menstruationtracker.fertilityapp.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ReproductiveDisorder {
    None("none", R.string.ob_none_of_the_following, R.drawable.ic_ob_option_none_or_no),
    PCOS("pcos", R.string.ob_disorder_pcos, R.drawable.ic_ob_disorder_pcos),
    Endometriosis("endometriosis", R.string.ob_disorder_endometriosis, R.drawable.ic_ob_disorder_endometriosis),
    Infertility("infertility", R.string.ob_disorder_infertity, R.drawable.ic_ob_disorder_infertility),
    PID("pid", R.string.ob_disorder_pid, R.drawable.ic_ob_disorder_pid),
    STI("sti", R.string.ob_disorder_sti, R.drawable.ic_ob_disorder_std);

    /**
     * Built once from values(), so getEntries hands out the same list every time, in declaration
     * order with None first.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;
    private final int titleResId;
    private final int imageResId;

    ReproductiveDisorder(String key, int titleResId, int imageResId) {
        this.key = key;
        this.titleResId = titleResId;
        this.imageResId = imageResId;
    }

    @NotNull
    public String getKey() {
        return this.key;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getImageResId() {
        return this.imageResId;
    }

    public final int getTitleResId() {
        return this.titleResId;
    }
}
