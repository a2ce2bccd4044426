/*
 * Checks NPS grouping by score and the analytics maps that QuareRia builds.
 */
package quareria

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import tech.torravel.npscore.models.ElementSource
import tech.torravel.npscore.models.NpsGroup

class QuareRiaTest {
    @Test
    fun scoresFallInTheirNpsGroupAndOutOfRangeScoresInNone() {
        // 6 is a detractor, 7 is passive and 9 is a promoter, while 0 and 11 fall in no group.
        assertEquals(NpsGroup.Detractor, NpsGroup.fromScore(6))
        assertEquals(NpsGroup.Passive, NpsGroup.fromScore(7))
        assertEquals(NpsGroup.Promoter, NpsGroup.fromScore(9))
        assertNull(NpsGroup.fromScore(0))
        assertNull(NpsGroup.fromScore(11))
    }

    @Test
    fun analyticsParamsLeaveOutAbsentValuesAndGiveTheGroupOnlyForNps() {
        // A rating of 8 gives the group "passive", and false for wantToChat becomes "no".
        val nps = QuareRia(currentDay = 3, rating = 8, elementSource = ElementSource.NpsRate, wantToChat = false, rateType = RateType.Nps)
        assertEquals(
            mapOf("day" to 3, "score" to 8, "nps_group" to "passive", "element_source" to "nps", "chat_consent" to "no", "type" to "nps", "action" to "send"),
            nps.buildParams("send"),
        )
        // The short map keeps only day, score and type. The rate-us type is written as "rate_us",
        // and a null action adds no key.
        assertEquals(mapOf("day" to 3, "score" to 8, "type" to "rate_us"), nps.copy(rateType = RateType.RateUs).buildShortParams(null))
        // A default QuareRia gives day -1 and leaves every absent value out, keeping only the
        // action.
        assertEquals(mapOf("day" to -1, "action" to "close"), QuareRia().buildParams("close"))
    }
}
