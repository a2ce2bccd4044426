/*
 * Checks PregnancyChanceMapper.toChance over the listed cycle day types. Ovulation and both
 * fertility types map to HIGH, and Infertility maps to MEDIUM. Menstruation, Luteal, Delay,
 * Pregnancy and a null type map to LOW.
 */
package app.calendar5

import app.cycle.model.CycleDayType
import org.junit.Assert.assertEquals
import org.junit.Test

class PregnancyChanceMapperTest {
    @Test
    fun fertileWindowAndOvulationAreHighInfertilityMediumTheRestLow() {
        for (type in listOf(CycleDayType.Ovulation, CycleDayType.FertilityBeforeOvu, CycleDayType.FertilityAfterOvu)) {
            assertEquals(PregnancyChance.HIGH, PregnancyChanceMapper.toChance(type))
        }
        assertEquals(PregnancyChance.MEDIUM, PregnancyChanceMapper.toChance(CycleDayType.Infertility))
        for (type in listOf(CycleDayType.Menstruation, CycleDayType.Luteal, CycleDayType.Delay, CycleDayType.Pregnancy, null)) {
            assertEquals(PregnancyChance.LOW, PregnancyChanceMapper.toChance(type))
        }
    }
}
