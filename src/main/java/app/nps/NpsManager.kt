/*
 * Chooses which prompt, if any, to publish on actionState: Nps, RateUs or NpsFeedback. It decides
 * from the set of distinct session dates and flags kept in shared preferences. Unless the
 * persisted disabling flag is set, init calls observeSources. That method turns each session list
 * into a date set and passes it through ActionCollector in mode 1 to selectAction, and the
 * user-data flow copies token and email into npsState. onTrigger and updateSourceAndEmit set
 * actionState directly. resetNpsState sends npsState through stateFlow and can then start a fresh
 * state.
 */
package app.nps

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.SupervisorJob
import analytics.AnalyticsManager
import android.content.Context
import androidx.core.content.edit
import nps.feedback.NpsFeedbackSender
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import quareria.AppData
import tech.torravel.npscore.models.Nps
import quareria.QuareRia
import tech.torravel.npscore.models.NpsFeedback
import quareria.NpsFlowVariant
import tech.torravel.npscore.models.RateUs
import prefs.NpsPreferences
import okhttp3.OkHttpClient as ContextSource
import state.ResourceSource
import tech.torravel.npscore.models.ElementSource
import tech.torravel.npscore.models.NpsGroup
import tech.torravel.npscore.models.ShowAction
import app.user.GetUserFlowUseCase
import app.user.GetUserSettingsFlowUseCase
import quareria.UserData as User
import app.cycle.model.UserSession

class NpsManager(
    appContext: Context,
    val npsDays: List<Int>,
    val npsRepository: ContextSource?,
    val analyticsManager: AnalyticsManager,
    getUserSessions: GetUserSettingsFlowUseCase,
    getUserData: GetUserFlowUseCase,
    val appData: AppData,
    val npsFlowVariant: NpsFlowVariant,
    val isNpsEnabled: Boolean
) : NpsController {
    companion object {
        /**
         * Days on which RateUs can be chosen; dayIndexOf also uses this list when a day is not in
         * npsDays.
         */
        val extraDays: List<Int> = listOf(4, 8)
    }
    val getUserSessions: ResourceSource<Flow<List<UserSession>>>
    val getUserData: ResourceSource<Flow<User>>
    var npsState: QuareRia = QuareRia()
    val coroutineScope: CoroutineScope
    val prefs: NpsPreferences
    var isDisabledInPrefs: Boolean
    /**
     * Built on first access, which happens in ResetNpsStateLambda when feedback is sent.
     */
    val stateFlow by lazy { NpsFeedbackSender(appData, isNpsEnabled, npsRepository) }
    val actionState: MutableStateFlow<ShowAction?>
    val actions: StateFlow<ShowAction?>

    init {
        this.getUserSessions = getUserSessions
        this.getUserData = getUserData
        // With SupervisorJob, a failure in one collector launched here does not cancel the other.
        this.coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        this.prefs = NpsPreferences(appContext)
        // Read only once, at construction, so later preference changes do not affect this
        // instance.
        this.isDisabledInPrefs = this.prefs.isDisabled()
        this.actionState = MutableStateFlow(null)
        this.actions = this.actionState.asStateFlow()
        // Once selectAction has persisted this flag, later managers never start observing sources.
        if (!this.prefs.sharedPreferences.getBoolean("should_nps_be_disabled", false)) {
            observeSources()
        }
    }

    fun selectAction(dates: Set<LocalDate>, isLatestSystemSession: Boolean): ShowAction? {
        // A disabled user with more than one session day gets the flag persisted and no action.
        if (this.isDisabledInPrefs && dates.size > 1) {
            this.prefs.sharedPreferences.edit { putBoolean("should_nps_be_disabled", true) }
            return null
        }
        // An empty date set yields no action.
        val latestDate = dates.maxOrNull() ?: return null
        // A re-emission whose latest date matches the stored one is skipped, so the same prompt is
        // not offered again.
        if (latestDate == this.npsState.latestSessionDate && isLatestSystemSession) {
            return null
        }
        if (isLatestSystemSession) {
            synchronized(this) {
                // Example: with npsDays [1, 3] and three distinct dates, currentDay becomes 3 and
                // wave becomes 2.
                npsState = this.npsState.copy(latestSessionDate = dates.max(),
                    currentDay = dates.size,
                    wave = dayIndexOf(dates.size)
                )
            }
        }
        // Counts distinct days, because observeSources collapses sessions from the same day into
        // one date.
        val systemSessions = dates.size
        return when {
            // A day listed in both npsDays and extraDays yields Nps, because this branch is tested
            // first.
            systemSessions in this.npsDays -> {
                if (this.prefs.sharedPreferences.getBoolean("nps_rating_was_submitted", false)
                    ||
                    this.prefs.sharedPreferences.getBoolean("was_nps_at_%d_day_shown".format(systemSessions), false)
                ) null else Nps
            }
            systemSessions in extraDays && canShowRateUs(systemSessions) -> {
                RateUs
            }
            else -> null
        }
    }

    override fun onTrigger(trigger: String) {
        // currentDay comes from the last update made by selectAction.
        if (!canShowRateUs(npsState.currentDay)) return
        npsState = npsState.copy(rateUsTrigger = trigger)
        actionState.value = RateUs
    }

    fun canShowRateUs(day: Int): Boolean {
        // RateUs is allowed only if it was never rated, was not shown on this day, and has been
        // shown fewer than 3 times.
        return !prefs.sharedPreferences.getBoolean("rate_us_rating_was_submitted", false) &&
                !prefs.sharedPreferences.getBoolean("was_rate_us_at_%d_day_shown".format(day), false) &&
                (prefs.sharedPreferences.getInt("rate_us_showtime_amount", 0) < 3)
    }

    /**
     * Starts from a fresh QuareRia, so only session, day, wave and user identity carry over.
     */
    fun currentStateWithIndex(): QuareRia {
        // Rating, consent, trigger, source and debug values are dropped, and wave is recomputed
        // from currentDay.
        return QuareRia(latestSessionDate = npsState.latestSessionDate,
            currentDay = npsState.currentDay,
            wave = dayIndexOf(npsState.currentDay),
            userToken = npsState.userToken,
            userEmail = npsState.userEmail
        )
    }

    /**
     * Example: day 8, if absent from npsDays, maps to 2 via extraDays, and day 5, in neither list,
     * returns 5 unchanged.
     */
    fun dayIndexOf(day: Int): Int {
        return if (day in npsDays) {
            npsDays.indexOf(day) + 1
        } else if (day in extraDays) {
            extraDays.indexOf(day) + 1
        } else day
    }

    fun updateSourceAndEmit(elementSource: ElementSource): Boolean {
        npsState = npsState.copy(elementSource = elementSource)
        // debugShowtime bypasses the received-feedback flag, and the return value tells the caller
        // whether anything was emitted.
        if (npsState.debugShowtime || !prefs.sharedPreferences.getBoolean("nps_feedback_was_received", false)) {
            // A missing rating, or one that NpsGroup.fromScore cannot place, falls back to
            // Passive.
            actionState.value = NpsFeedback(
                npsFlowVariant == NpsFlowVariant.New,
                npsState.rating?.let { rating ->
                    NpsGroup.fromScore(rating) ?: NpsGroup.Passive } ?: NpsGroup.Passive
            )
            return true
        } else {
            return false
        }
    }

    /**
     * Mode 1 drops null results, so new session data never clears an action that is already
     * showing.
     */
    fun observeSources() {
        flow<ShowAction?> {
            getUserSessions()
                .map { sessions -> sessions.map { it.createdAt.toLocalDate() }.toSet() }
                .collect(ActionCollector(this, this@NpsManager, 1))
        }
            .onEach { actionState.value = it }
            .launchIn(coroutineScope)
        getUserData()
            .onEach { user -> synchronized(this@NpsManager) { npsState = npsState.copy(userToken = user.token, userEmail = user.email) } }
            .launchIn(coroutineScope)
    }

    fun trackResult() {
        // Only values that are present go in, and nothing is registered when both are null.
        val params = listOf(
            npsState.rating?.let { "score" to it },
            npsState.wantToChat?.let { "chat_consent" to it })
            .filterNotNull().toMap()
        if (params.isNotEmpty()) {
            analyticsManager.registerGlobalParams(params)
        }
    }

    fun trackEvent(event: String, params: Map<String, Any?>) {
        analyticsManager.trackEvent(event, params)
    }

    /** Sends the feedback gathered so far; [resetAfter] also starts a fresh state and closes the sheet. */
    suspend fun resetNpsState(resetAfter: Boolean) {
        ResetNpsStateLambda(this, resetAfter)(coroutineScope)
    }

    /** The invitation's OK: the user wants to chat; the feedback goes out with that consent. */
    suspend fun submitInvitation() {
        // Consent is set before the reset so that the sent state carries it.
        npsState = npsState.copy(wantToChat = true)
        resetNpsState(true)
    }

    /** The invitation left without an answer. */
    suspend fun closeInvitation() {
        resetNpsState(true)
    }
}
