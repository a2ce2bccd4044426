/*
 * Reacts to activity lifecycle events in two ways. It logs a click analytics event when an
 * activity is first created from an intent carrying a "notification_type" extra. On resume and
 * pause it runs user refresh work on app.appScope and flips the foreground flag of
 * AppForegroundStatusObserver. Each dependency is read from one of app's holders and cast to the
 * type expected here, so a holder of another type fails with ClassCastException at that call.
 * Onboarding and user-property tracking start only on the first resume that sets app.atomicFlag,
 * and the code here never clears it.
 */
package app.bootstrap

import android.app.Activity
import android.os.Bundle
import app.lifecycle2.EmptyActivityLifecycleCallbacks
import app.notify.CancellationSource
import app.notify.NotificationType
import analytics.AnalyticsManager
import app.cycles.AppForegroundStatusObserver
import app.user.RefreshPrefsUseCase
import app.user.RefreshUserUseCase
import app.user.TrackOnboardingUseCase
import app.user.TrackUserPropertiesUseCase
import app.user.Params
import app.user.UpdateUserFlagUseCase
import kotlinx.coroutines.launch
import tech.torravel.mia.App

class AppLifecycleCallbacks(private val app: App) : EmptyActivityLifecycleCallbacks() {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val intent = activity.intent
        // A non-null savedInstanceState means a recreated activity, so returning here keeps the
        // same notification click from being logged again after recreation.
        if (savedInstanceState != null || intent == null || !intent.hasExtra("notification_type")) return

        // Typed as Any? so the when below can dispatch on the runtime class; any other serialized
        // value falls to the else branch and logs nothing.
        val notificationType: Any? = intent.getSerializableExtra("notification_type")

        when (notificationType) {
            is NotificationType -> {
                val type = notificationType
                // Missing boolean extras read as false, so such a click reports "custom" text,
                // "custom" time and "notification" as the action.
                val isDefaultText = intent.getBooleanExtra("is_default_text", false)
                val isDefaultTime = intent.getBooleanExtra("is_default_time", false)
                val isAction = intent.getBooleanExtra("is_action", false)

                val textType = if (isDefaultText) "default" else "custom"
                val timeType = if (isDefaultTime) "default" else "custom"
                val actionType = if (isAction) "button" else "notification"

                (app.thirdDependency.value as AnalyticsManager).trackEvent(
                    event = "local_notification__click",
                    params = mapOf(
                        "notification_type" to type.analyticsName,
                        "notification_text" to textType,
                        "notification_time" to timeType,
                        "action" to actionType
                    )
                )
            }
            is CancellationSource -> {
                (app.thirdDependency.value as AnalyticsManager).trackEvent(
                    event = "remote_notification__click",
                    params = mapOf("notification_type" to notificationType.analyticsName)
                )
            }
            else -> {
                // Ignore
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // The refresh is only launched, not awaited, so the foreground flag turns false at once
        // while the refresh may still be running.
        app.appScope.launch { (app.secondDependency.value as RefreshUserUseCase).dispatchAndAwait() }
        (app.sixthDependency.value as AppForegroundStatusObserver).isForeground.value = false
    }

    override fun onActivityResumed(activity: Activity) {
        // getAndSet returns the previous value, so only the first caller sees false and runs the
        // block, even if two resumes race.
        val alreadyStarted = app.atomicFlag.getAndSet(true)
        if (!alreadyStarted) {
            // apply makes appScope the receiver, so both use cases are handed that scope as their
            // argument.
            app.appScope.apply {
                (app.fourthDependency.value as TrackOnboardingUseCase).run(this)
                (app.fifthDependency.value as TrackUserPropertiesUseCase).run(this)
            }
        }
        // Prefs refresh is awaited before the user flag update, which keeps the two in order
        // inside this coroutine; unlike onActivityCreated, the extra is checked on every resume,
        // including after recreation.
        app.appScope.launch {
            (app.seventhDependency.value as RefreshPrefsUseCase).dispatchAndAwait()
            val isAction = activity.intent?.hasExtra("notification_type") == true
            (app.firstDependency.value as UpdateUserFlagUseCase).withDispatcher(Params(isAction))
        }
        (app.sixthDependency.value as AppForegroundStatusObserver).isForeground.value = true
    }
}
