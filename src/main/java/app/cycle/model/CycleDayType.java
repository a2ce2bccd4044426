/*
 * Classifies a day of the cycle, each constant holding a numeric id, a human-readable name and a
 * string key. Ids run 0 to 11 in declaration order, matching ordinals, while None sits last with
 * id -10. getKey returns the key typed as Object.
 */
package app.cycle.model;

import org.jetbrains.annotations.NotNull;

public enum CycleDayType {
    Menstruation(0, "menstruation", "period"),
    Infertility(1, "post-menstrual infertility", "pm_infert"),
    FertilityBeforeOvu(2, "fertility window", "fert_before_ovu"),
    /**
     * Shares the readable name "fertility window" with FertilityBeforeOvu, so only id or key tells
     * the two apart.
     */
    FertilityAfterOvu(3, "fertility window", "fert_after_ovu"),
    Ovulation(4, "ovulation", "ovulation"),
    Luteal(5, "luteal", "luteal_phase"),
    Delay(6, "delay", "delay"),
    FakeDelay(7, "before delay", "fake_delay"),
    FakeMenstruation(8, "fake menstruation", "fake_menstruation"),
    AutocreatedMenstruation(9, "Autocreated menstruation", "autocreated_period"),
    Pregnancy(10, "pregnancy", "pregnancy"),
    PregnancyDelay(11, "pregnancy delay", "pregnancy_delay"),
    /**
     * Uses -10 rather than the next id, so its id is not its ordinal of 12.
     */
    None(-10, "none", "none");

    /**
     * Equals both the readable name and the key of None.
     */
    @NotNull
    public static final String NONE_DESCRIPTOR = "none";
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final PhaseParser Companion = new PhaseParser();

    @NotNull
    private final String readableName;
    private final int id;
    @NotNull
    private final String key;

    @NotNull
    public String getKeyValue() {   
        String key = this.key;
        return key;
    }

    public Object getKey() {
        return getKeyValue();
    }

    public final int getId() {
        return id;
    }

    @NotNull
    public final String getReadableName() {
        return this.readableName;
    }

    CycleDayType(int id, @NotNull String readableName, String key) {
        this.readableName = readableName;
        this.id = id;
        this.key = key;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
