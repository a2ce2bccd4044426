/*
 * Saves the chosen methods and logs the click. When the type resolves to Pill, it seeds the pill
 * data if none exists and rebuilds the screen queue with BaseDradarioFlow inserted. Any other
 * type, or none, clears that data. Both paths end in retry.
 */
package onboarding2

import onboarding2.OnboardingViewModel as DradarioViewModel

import app.model2.DradarioType
import app.onboarding7.OnboardingScreen
import app.onboarding.DradarioMethod
import app.onboarding7.ObDradarioData
import java.time.LocalTime
import java.time.temporal.WeekFields
import java.util.Locale

internal suspend fun updateQueueContinuation(viewModel: DradarioViewModel, contraceptions: List<DradarioMethod>) {
	// The first method whose key matches a DradarioType sets the type. If none match, type is null
	// and the else branch runs.
	val type = contraceptions.firstNotNullOfOrNull { m -> DradarioType.values().find { it.keyValue == m.dradarioTypeKey } }
	viewModel.setUserData(viewModel.userData.copy(dradario = contraceptions))
	viewModel.trackEvent(
		"ob_birth_control__next__click",
		"dradario" to contraceptions.map { it.analyticsKey }
	)
	when (type) {
		DradarioType.Pill -> {
			// Existing data is kept. The defaults give a 20:00 reminder, a 3-day refill value and
			// the locale's first day of the week.
			if (viewModel.dradarioData == null) {
				// Default pill reminder settings
				viewModel.setDradarioData(
					ObDradarioData(
						null,
						reminderTime = LocalTime.of(20, 0),
						refillReminderDays = 3,
						null,
						null,
						intakeStartDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek,
						null,
					)
				)
			}
			val newQueue = arrayListOf<OnboardingScreen>()
			newQueue.addAll(viewModel.defaultQueue)
			newQueue.addAll(
				(viewModel.flow?.data ?: emptyList())
					.filterNot { it.screen in DradarioViewModel._progressSteps }
					.map { it.screen }
			)
			// The screen goes right after currentScreen. Indexed addAll throws if currentScreen +
			// 1 is greater than newQueue.size.
			newQueue.addAll(viewModel.currentScreen + 1, OnboardingScreen.BaseDradarioFlow)
			// The queue is stored under "ob_queue" in savedState as well as in the queue field.
			viewModel.savedState["ob_queue"] = newQueue
			viewModel.queue = newQueue
		}
		
		else -> viewModel.setDradarioData(null)
	}
	// Runs for every dradario type, after the data and queue are updated.
	viewModel.retry()
}
