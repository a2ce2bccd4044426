/*
 * Runs one of several calendar screen actions, chosen by the integer kind, so one no-argument
 * callback class can serve several buttons. Each branch changes view-model state, emits a
 * navigation event on monthLayoutEvents, records an analytics event, or does a mix of these. Any
 * kind other than 0 to 4 opens the calendar-screen info article.
 */
package calendar2

import app.article.ArticleAnalyticsParams as ArticleOrigin
import app.content2.InfoPoint as InfoArticle
import app.navigation.OpenArticle
import java.time.LocalDate

import kotlin.Unit

internal class CalendarActionCallback(
    private val kind: Int,
    private val viewModel: CalendarViewModel
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.spottingAtState.value = null
            // Logs only while a spotting date is set; when the state is null nothing happens.
            1 -> (viewModel.spottingAtState.value as LocalDate?)?.let { date ->
                viewModel.logEventForDate("spotting__close__click", date)
            }
            2 -> {
                viewModel.showSymptomsDialog.value = false
                viewModel.analyticsManager.trackEvent("calendar_day_info__close__click", null)
            }
            3 -> {
                viewModel.monthLayoutEvents.tryEmit(OpenSettings)
                viewModel.logEvent("calendar_view__close__click")
            }
            4 -> viewModel.closeSymptomsDialog()
            else -> {
                // The fallback branch, reached by kind 5 from the toolbar, opens the info article
                // with origin "info" and reports the same article id and key to analytics.
                viewModel.monthLayoutEvents.tryEmit(
                    OpenArticle(
                        InfoArticle.CalendarScreen.articleId,
                        ArticleOrigin("info", null)
                    )
                )
                viewModel.analyticsManager.trackEvent(
                    "hs__info__click",
                    mapOf(
                        "element_source" to InfoArticle.CalendarScreen.key,
                        "card_id" to InfoArticle.CalendarScreen.articleId
                    )
                )
            }
        }
    }
}
