/*
 * Round-trips a filled-in ObUserData through an Android Parcel under Robolectric and checks that
 * CREATOR rebuilds a value equal to the original.
 */
package app.model3

import android.app.Application
import android.os.Parcel
import app.model2.PregnancyGoal
import app.onboarding.DradarioMethod
import app.onboarding7.AttributionOption
import compose.ProblemOption
import onboarding6.SymptomType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class ObUserDataTest {
    /** The onboarding answers survive process recreation: the creator reads what writeToParcel wrote. */
    @Test
    fun answersComeBackFromAParcel() {
        // Starting from EMPTY, it sets values of several kinds: a number, enums, a boolean, lists
        // of enums and a list of dates. Each must be written and read back in the same order for
        // the equality to hold.
        val answers = ObUserData.EMPTY.copy(
            yearOfBirth = 1990,
            mainUserGoal = PregnancyGoal.GetPregnant,
            defaultCycleRegularity = ProblemOption.Irregular,
            haveEverPregnant = false,
            dradario = listOf(DradarioMethod.Pill, DradarioMethod.Condom),
            symptoms = listOf(SymptomType.entries.first()),
            periodDays = listOf(LocalDate.of(2026, 12, 1)),
            adIdCollectionAgreed = true,
            attribution = AttributionOption.Friend,
        )
        val parcel = Parcel.obtain()
        answers.writeToParcel(parcel, 0)
        // Rewinding to position zero is required, because writing leaves the position at the end
        // and createFromParcel would start reading there.
        parcel.setDataPosition(0)

        assertEquals(answers, ObUserData.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
