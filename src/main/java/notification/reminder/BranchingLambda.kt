/*
 * Gathers several small zero-argument function bodies into one class: the constructor's kind
 * selects which branch invoke runs, and target is cast to the type that branch expects. Kinds 0
 * through 11 each have their own branch, and any other value falls to the wheel-view branch.
 */
package notification.reminder

import nps.feedback.Api
import okhttp3.OkHttpClient
import retrofit2.Retrofit

// Bodies of several small lambdas, selected by kind.
private class BranchingLambda internal constructor(
    private val kind: Int,
    private val target: kotlin.Any?,
) : kotlin.jvm.functions.Function0<kotlin.Any?> {
    /**
     * If the target's runtime type does not match the chosen branch's cast, invoke throws
     * ClassCastException, so the caller must pair kind and target correctly.
     */
    override operator fun invoke(): kotlin.Any? = when (kind) {
        0 -> (target as ReminderTextScreenArgs).let { analytics.AnalyticsTracker.parametersOf(it) }
        // Branches 1, 4 and 7 wrap onAction in a local lambda and call it at once, so their result
        // is whatever onAction returns.
        1 -> (target as app.dradario.flow.DradarioSettingsViewModel).let { { it.onAction(app.dradario.flow.ProceedAction) } }()
        2 -> (target as app.model2.DradarioType).let { analytics.AnalyticsTracker.parametersOf(it) }
        3 -> (target as app.notify.NotificationType2).let { analytics.AnalyticsTracker.parametersOf(it) }
        4 -> (target as app.bbt.SymptomsLogViewModel).let { { it.onAction(app.bbt.CloseEvent(null)) } }()
        5 -> (target as symptoms.DateSelectorViewState).let { it.weekSelectorData.size }
        6 -> (target as symptoms.SymptomsScreenViewState).let { it.displayDates.size }
        7 -> (target as datetoggle.DateToggleViewModel).let { { it.onAction(datetoggle.DateToggleAction) } }()
        // Returns the last valid index, for example 4 for a five-element list and -1 for an empty
        // one.
        8 -> (target as kotlinx.collections.immutable.ImmutableList<*>).let { it.size - 1 }
        9 -> (target as notification.scheduling.AlarmScheduler).let { tech.torravel.notifications.data.database.NotificationsDatabase.getInstance(it.context) }
        10 -> (target as app.nps.NpsManager).let { nps.feedback.NpsFeedbackSender(it.appData, it.isNpsEnabled, it.npsRepository) }
        11 -> (target as nps.feedback.NpsFeedbackSender).let { sender ->
            val storage = sender.storage ?: OkHttpClient()
            // Only isEnabled decides which base URL is used.
            val url = if (sender.isEnabled) "https://prod.example" else "https://test.example"
            val retrofit = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(pd.a_2(H9.m_2()))
                .client(storage)
                .build()
            // Each invoke of this branch builds a new Retrofit instance, and only the created Api
            // proxy is returned.
            retrofit.create(Api::class.java)
        }
        else -> (target as app.ui.wheelpicker.WheelView).let { it.recyclerView.i0() }
    }
}
