/*
 * Turns one screen event argument into a navigation call on an EventSink, with kind picking both
 * the destination and the type args is cast to. An argument of the wrong type for its kind throws
 * at the cast. Kinds 0 to 6 are handled one by one. Any other value builds the notification text
 * editor route by hand: notification_text_edit_screen/ followed by the serialized
 * NotificationType2.
 */
package app.article

import app.base.EventSink
import calendar3.CalendarScreenParams
import app.expert.ui.MedicalExpertScreenArgs
import nav.args.notificationTypeNavType
import com.ramcosta.composedestinations.spec.Direction
import app.navigation3.ArticleDestination
import app.navigation3.CalendarScreenDestination
import app.navigation3.InAppPaymentDestination
import app.navigation3.MedicalExpertDestination
import app.navigation3.SettingsDestination
import app.notify.NotificationType2
import app.payment.InAppPaymentAnalyticsParams
import app.settings.state.SettingsItem

class ScreenEventLambda(val viewModel: EventSink, val kind: Int) : (Any?) -> Unit {
    override fun invoke(args: Any?) {
        when (kind) {
            // Kind 0 expects InAppPaymentAnalyticsParams and opens payment with no redirect after
            // success.
            0 -> viewModel.navigate(
                InAppPaymentDestination.buildRoute(
                    successfulPaymentRedirect = null,
                    analyticsParams = args as InAppPaymentAnalyticsParams,
                ),
            )

            // Kinds 1 and 2 both expect MedicalExpertScreenArgs and open the same expert route.
            1, 2 -> viewModel.navigate(MedicalExpertDestination.createRoute(args as MedicalExpertScreenArgs))
            // Kind 3 expects an article id string and tags the visit with the source from_saved
            // and no collection.
            3 -> viewModel.navigate(
                ArticleDestination.buildRoute(
                    articleId = args as String,
                    analyticsParams = ArticleAnalyticsParams(elementSource = "from_saved", collectionName = null),
                ),
            )

            // Kind 4 opens the same expert route as kinds 1 and 2.
            4 -> viewModel.navigate(MedicalExpertDestination.createRoute(args as MedicalExpertScreenArgs))
            // args is the editModeOnly flag, and no dates are passed.
            5 -> viewModel.navigate(
                CalendarScreenDestination.createRoute(
                    calendarScreenParams = CalendarScreenParams(
                        editModeOnly = args as Boolean,
                        source = "home_screen",
                        preselectedDate = null,
                        maximumDate = null,
                    ),
                    expandOrigin = null,
                ),
            )

            // Kind 6 expects a SettingsItem and opens that setting with no origin recorded.
            6 -> viewModel.navigate(
                SettingsDestination.createRoute(
                    settingType = args as SettingsItem,
                    cameFrom = null,
                ),
            )

            else -> viewModel.navigate(
                Direction(
                    "notification_text_edit_screen/" + notificationTypeNavType.serializeValue(args as NotificationType2)
                ),
            )
        }
    }
}
