/*
 * Routes UI events to navigation, tab, sheet, permission and browser actions through seven loosely
 * typed slots whose real types depend on kind. Each branch casts a slot to the type it needs only
 * when its event arrives, so a slot holding the wrong type fails with a ClassCastException at that
 * point and not at construction. With kind 0, screen events become navigation requests, a tab
 * change, a highlight sheet, a notification-permission request or a VIEW intent. Any other kind
 * treats the slots as no-argument callbacks for profile actions, and avatar URLs open in a custom
 * tab.
 */
package app.mainscreen

import analytics.MainIntentFactory
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.MutableState
import app.highlight.PullToDismissState
import app.navigation.OpenChat
import app.navigation.OpenInAppPayment as OpenPayment
import app.navigation.OpenSymptoms
import app.util3.AppHelpers
import androidx.activity.compose.ManagedActivityResultLauncher as n_2
import androidx.appcompat.app.AppCompatActivity as l_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import profile.AvatarUrl
import app.profile.ProfileEvent as ProfileAction

// With kind 0 the slots hold the home screen handlers; otherwise they hold the profile callbacks in the same order.
class MainEventCollector(
    val navigate: Any,
    val scope: Any,
    val permissionLauncher: Any,
    val context: Context,
    val selectedTab: Any,
    val highlightState: Any,
    val kind: Int,
) : FlowCollector<Any?> {
    /**
     * In both modes, a value that matches no branch falls through to else and does nothing.
     */
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            when (value) {
                is OpenSymptomsScreen -> {
                    // The source string records where the open came from, for example
                    // fromFuturePopup true gives "future_popup" and false gives "home_screen".
                    val source = if (value.fromFuturePopup) {
                        "future_popup"
                    } else {
                        "home_screen"
                    }
                    (navigate as (Any) -> Unit)(
                        OpenSymptoms(value.anchorId, source, value.date),
                    )
                }

                is OpenChatDetails -> {
                    (navigate as (Any) -> Unit)(
                        OpenChat(value.chatId, "sai_popup"),
                    )
                }

                // Writing the Compose state switches the bottom tab to profile and recomposes
                // whatever reads selectedTab.
                EventSet.Second -> {
                    (selectedTab as MutableState<HomeTab>).value = HomeTab.PROFILE
                }

                is OpenHighlight -> {
                    (scope as CoroutineScope).launch {
                        (highlightState as PullToDismissState).show(
                            value.dataSource,
                            false,
                        )
                    }
                }

                is OpenInAppPayment -> {
                    (navigate as (Any) -> Unit)(
                        OpenPayment(
                            value.analyticsParams,
                            value.redirectAfterPayment,
                        ),
                    )
                }

                EventSet.Third -> {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older
                    // devices nothing is launched.
                    if (Build.VERSION.SDK_INT >= 33) {
                        val notificationsService = permissionLauncher as n_2<String, Boolean>
                        notificationsService.launch("android.permission.POST_NOTIFICATIONS")
                    }
                }

                EventSet.First -> {
                    // Opens the appointment page in whichever app handles a VIEW intent for that
                    // URL.
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://calendar.example/appointment"),
                        ),
                    )
                }

                else -> Unit
            }
        } else {
            // Each profile action calls the slot at its constructor position: navigate for
            // subscription, scope for logout, permissionLauncher for settings, selectedTab for
            // back and highlightState for share.
            when (value) {
                ProfileAction.Subscription -> (navigate as () -> Unit)()
                ProfileAction.Logout -> (scope as () -> Unit)()
                ProfileAction.Settings -> (permissionLauncher as () -> Unit)()
                ProfileAction.Help -> {
                    // The intent factory needs an activity host, so in this mode context is cast
                    // to an activity.
                    val activity = context as l_2?
                    activity?.startActivity(MainIntentFactory.createIntent(activityHost = activity))
                }

                ProfileAction.Back -> (selectedTab as () -> Unit)()
                ProfileAction.Share -> (highlightState as () -> Unit)()
                is AvatarUrl -> {
                    (context as l_2?)?.let {
                        // The URL opens in a custom tab launched from the same activity.
                        AppHelpers.openUrlInCustomTab(
                            it,
                            value.url,
                        )
                    }
                }

                else -> Unit
            }
        }
    }
}
