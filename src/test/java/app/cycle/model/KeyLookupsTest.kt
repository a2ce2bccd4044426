/*
 * Checks companion lookups from keys to enum values. CycleDayType maps server keys to phases and
 * gives null for "none", unknown or null keys. AccountStatus.transform throws for a key it lacks,
 * while ConceptionTopic.fromName gives null.
 */
package app.cycle.model

import app.model2.AccountStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class KeyLookupsTest {
    @Test
    fun phasesAreFoundByServerKeyAndNoneOrUnknownGiveNull() {
        val parser = CycleDayType.Companion
        assertEquals(CycleDayType.FertilityBeforeOvu, parser.parseOrNull("fert_before_ovu"))
        // transform maps the same way as parseOrNull for a known key.
        assertEquals(CycleDayType.Menstruation, parser.transform("period"))
        // "none" gives null here, just like an unknown key.
        assertNull(parser.parseOrNull("none"))
        assertNull(parser.parseOrNull("unknown"))
        assertNull(parser.parseOrNull(null))
    }

    @Test
    fun statusLookupsThrowForUnknownKeysWhileTopicsByNameGiveNull() {
        assertEquals(AccountStatus.EmailNotConfirmed, AccountStatus.Companion.transform("email_not_confirmed"))
        // Unlike parseOrNull, this lookup throws rather than returning null.
        assertThrows(NoSuchElementException::class.java) { AccountStatus.Companion.transform("Anonymous") }
        assertEquals(ChangeType.DELETED, ChangeType.Companion.findStatusByKey("deleted"))
        assertNull(ConceptionTopic.Companion.fromName("no such topic"))
    }
}
