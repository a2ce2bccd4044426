/*
 * Turns a next click into stored onboarding answers and a move forward, reading the current choice
 * from a Compose State whose type depends on navigationMode. In both modes an empty choice makes
 * the click do nothing; otherwise the choice is copied into dradarioData, an analytics event is
 * sent, and retry is called on the shared OnboardingViewModel. The pill-type mode also overwrites
 * the default cycle and period lengths and edits the screen queue so the 91-pack screen follows
 * the current screen when the P91 type is chosen.
 */
package onboarding4

import androidx.compose.runtime.State
import app.onboarding7.OnboardingScreen
import app.pills.PillType
import kotlinx.coroutines.flow.FlowCollector
import onboarding2.OnboardingViewModel

// Collector for next-click events: mode 0 stores the chosen 91-pill pack, any other mode the chosen pill type
class PillSelectionCollector(
    private val selectedPillState: State<*>,
    private val onboardingViewModel: OnboardingViewModel,
    private val navigationMode: Int
) : FlowCollector<Unit> {
    /**
     * Precondition: the State must hold DradarioMethod? for mode 0 and PillType? for any other
     * mode, since each branch casts its value to that type.
     */
    override suspend fun emit(value: Unit) {
        when (navigationMode) {
            0 -> {
                // In mode 0 the state holds a DradarioMethod. With nothing chosen yet, the
                // click is ignored.
                val selectedMethod = selectedPillState.value as DradarioMethod?
                if (selectedMethod != null) {
                    val methodKey = selectedMethod.key
                    // A null dradarioData stays null, so the pack key is kept only when data
                    // already exists.
                    onboardingViewModel.setDradarioData(
                        onboardingViewModel.dradarioData?.copy(pillType91Pack = methodKey)
                    )
                    // The event's action value is the method key just stored.
                    onboardingViewModel.trackEvent("ob_91_pills_pack__next__click", "action" to methodKey)
                    // Called only after the data and the event are recorded.
                    onboardingViewModel.retry()
                }
            }
            else -> {
                val selectedMethod = selectedPillState.value as PillType?
                if (selectedMethod != null) {
                    val pillType = selectedMethod
                    onboardingViewModel.setDradarioData(
                        onboardingViewModel.dradarioData?.copy(pillType = pillType)
                    )
                    // The pill type's cycle and menstruation lengths replace the user's default
                    // cycle and period lengths, keeping every other field of userData.
                    val userData = onboardingViewModel.userData
                    onboardingViewModel.setUserData(
                        userData.copy(
                            defaultCycleLength = pillType.cycleLength,
                            defaultPeriodLength = pillType.menstruationLength
                        )
                    )
                    val viewModel = onboardingViewModel
                    // Only the slot right after the current screen is checked for the 91-pack
                    // screen.
                    val nextScreen = viewModel.queue[viewModel.currentScreen + 1]
                    val is91PackInQueue = nextScreen == OnboardingScreen.DradarioPillType91Pack
                    var savedState = onboardingViewModel.savedState

                    // The 91-pack screen follows the pill type screen only when the 91-pill type is chosen
                    val updatedQueue: List<OnboardingScreen>
                    // Example: queue [A, PillType, B] with currentScreen 1 and P91 chosen becomes
                    // [A, PillType, DradarioPillType91Pack, B]; choosing another type later
                    // removes the pack screen again. When neither case applies, the queue is left
                    // as it is.
                    if (pillType == PillType.P91 && !is91PackInQueue) {
                        val queue = onboardingViewModel.queue.toMutableList()
                        queue.add(onboardingViewModel.currentScreen + 1, OnboardingScreen.DradarioPillType91Pack)
                        updatedQueue = queue
                        // The new list is written both to savedState under ob_queue and to the
                        // view model, so the two hold the same queue.
                        savedState.set("ob_queue", updatedQueue)
                        onboardingViewModel.queue = updatedQueue
                    } else if (pillType != PillType.P91 && is91PackInQueue) {
                        // filterNot drops every occurrence of the pack screen, not only the one
                        // after the current screen.
                        updatedQueue = onboardingViewModel.queue.filterNot {
                            it == OnboardingScreen.DradarioPillType91Pack
                        }
                        savedState.set("ob_queue", updatedQueue)
                        onboardingViewModel.queue = updatedQueue
                    }

                    // In this mode the action value is the pill type's title, not a key.
                    onboardingViewModel.trackEvent("ob_pill_pack_size__next__click", "action" to pillType.title)
                    onboardingViewModel.retry()
                }
            }
        }
    }
}
