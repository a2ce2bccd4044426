/*
 * Checks DueDateMethod's key lookup: each entry's key resolves back to that entry, the stored key
 * "menstruational" gives FIRST_DAY_OF_LAST_CYCLE, and an enum name passed as a key throws
 * NoSuchElementException.
 */
package onboarding

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DueDateMethodTest {
    @Test
    fun storedKeysResolveToTheirMethodAndAnUnknownKeyIsRefused() {
        DueDateMethod.entries.forEach { assertEquals(it, DueDateMethod.transform(it.key)) }
        assertEquals(DueDateMethod.FIRST_DAY_OF_LAST_CYCLE, DueDateMethod.fromKey("menstruational"))
        assertEquals("due_date", DueDateMethod.I_KNOW.analyticsKey)
        assertThrows(NoSuchElementException::class.java) { DueDateMethod.fromKey("FIRST_DAY_OF_LAST_CYCLE") }
    }
}
