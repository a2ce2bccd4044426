/*
 * Checks, with the modules from AppModulesTestBase, the rating path from the symptoms view model's
 * NPS manager through an NpsViewModel sheet. A score of 3 must lead to detractor feedback without
 * calling the store callback. After the action is dismissed, the same trigger must leave no
 * action.
 */
package app.nps

import android.app.Application
import app.mainscreen.SymptomsViewModel
import appmodules.AppModulesTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tech.torravel.npscore.models.NpsFeedback
import tech.torravel.npscore.models.NpsGroup
import tech.torravel.npscore.models.RateUs
import viewmodel.NpsViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class NpsRatingRulesTest : AppModulesTestBase() {
    @Test
    fun aLowRatingAsksForFeedbackInsteadOfTheStoreAndAGivenRatingIsNotAskedAgain() {
        val symptoms = koin.get<SymptomsViewModel>()
        val manager = symptoms.npsManager
        var storeOpened = false
        // The lambda is the sheet's store callback, and the flag records whether it was called.
        val sheet = NpsViewModel(symptoms) { storeOpened = true }

        manager.onTrigger("symptoms_update")
        assertEquals(RateUs, manager.actions.value)
        sheet.onRateSet(-1) // the score step shows
        sheet.onRateSet(3)
        sheet.onRateNextClick()

        assertEquals(NpsFeedback(true, NpsGroup.Detractor), manager.actions.value)
        assertFalse(storeOpened)
        // After dismissing with true, triggering the same event again must publish nothing.
        symptoms.dismissNpsAction(true)
        manager.onTrigger("symptoms_update")
        assertNull(manager.actions.value)
    }
}
