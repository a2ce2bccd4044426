/*
 * Turns a cycle day type into a pregnancy chance using its FertilityStateMapping case number.
 */
package app.calendar5;

import app.cycle.model.CycleDayType;

public final class PregnancyChanceMapper {
    public static PregnancyChance toChance(CycleDayType cycleDayType) {
        // Null gives LOW without indexing the table.
        if (cycleDayType == null) {
            return PregnancyChance.LOW;
        }
        switch (FertilityStateMapping.$SwitchMap$app$cycle$model$CycleDayType[cycleDayType.ordinal()]) {
            case 1:
            case 2:
            case 3:
                return PregnancyChance.HIGH;
            case 4:
                return PregnancyChance.MEDIUM;
            // Slot 0, meaning any type the table does not list, ends here.
            default:
                return PregnancyChance.LOW;
        }
    }
}
