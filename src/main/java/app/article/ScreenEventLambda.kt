package app.article

import app.base.EventSink
import calendar3.CalendarScreenParams
import app.expert.ui.MedicalExpertScreenArgs
import mappers.NotificationTypeMapper
import app.navigation3.ArticleDestination
import app.navigation3.CalendarScreenDestination
import app.navigation3.InAppPaymentDestination
import app.navigation3.MedicalExpertDestination
import app.navigation3.SettingsDestination
import app.notify.NotificationType2
import app.payment.InAppPaymentAnalyticsParams
import app.settings.state.SettingsItem
import tracking.AnalyticsTracker

/**
 * kind picks the destination. args must have the type that branch casts to, or a
 * ClassCastException follows.
 */
class ScreenEventLambda(val viewModel: EventSink, val kind: Int) : (Any?) -> Unit {
    override fun invoke(args: Any?) {
        when (kind) {
            0 -> AnalyticsTracker.track(
                eventSink = viewModel,
                route = InAppPaymentDestination.buildRoute(
                    productId = null,
                    analyticsParams = args as InAppPaymentAnalyticsParams,
                ),
            )

            // Kinds 1, 2 and 4 all build the same medical expert route.
            1, 2 -> AnalyticsTracker.track(viewModel, MedicalExpertDestination.createRoute(args as MedicalExpertScreenArgs))
            // args is the article URL. The source is fixed to "from_saved" with no collection
            // name.
            3 -> AnalyticsTracker.track(
                eventSink = viewModel,
                route = ArticleDestination.buildRoute(
                    articleUrl = args as String,
                    analyticsParams = ArticleAnalyticsParams(elementSource = "from_saved", collectionName = null),
                ),
            )

            4 -> AnalyticsTracker.track(viewModel, MedicalExpertDestination.createRoute(args as MedicalExpertScreenArgs))
            // args is the editModeOnly flag, and no dates are passed.
            5 -> AnalyticsTracker.track(
                eventSink = viewModel,
                route = CalendarScreenDestination.createRoute(
                    args = CalendarScreenParams(
                        editModeOnly = args as Boolean,
                        source = "home_screen",
                        preselectedDate = null,
                        maximumDate = null,
                    ),
                    launchSingleTop = null,
                ),
            )

            6 -> AnalyticsTracker.track(
                eventSink = viewModel,
                route = SettingsDestination.createRoute(
                    args = args as SettingsItem,
                    launchSingleTop = null,
                ),
            )

            else -> AnalyticsTracker.track(
                viewModel,
                AnalyticsTracker.routeOf(
                    "notification_text_edit_screen/" + NotificationTypeMapper.toKey(args as NotificationType2)
                ),
            )
        }
    }
}
