package calendar.screen

import app.article.ArticleAnalyticsParams
import calendarmodel.SingleSymptomFilter
import calendarmodel.SymptomCalendarFilter
import app.content2.InfoPoint
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import viewmodel.launchJob

internal class OneArgActionAdapter(
    private val kind: Int,
    private val receiver: CycleDetailsViewModel,
) : Function1<Any, Unit> {
    /**
     * The type of value depends on kind: kind 0 takes an InfoPoint, kind 1 a LocalDate, and the
     * others a SymptomCalendarFilter. A mismatch throws ClassCastException.
     */
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val infoPoint = value as InfoPoint
                receiver.cycleEventChannel.trySend(
                    OpenArticleEvent(infoPoint.articleId, ArticleAnalyticsParams("info", null)),
                )
                val params = mapOf(
                    "element_source" to infoPoint.key,
                    "card_id" to infoPoint.articleId,
                )
                receiver.analyticsManager.sendEvent("hs__info__click", params)
            }
            1 -> receiver.dayClicks.trySend(value as LocalDate)
            else -> {
                val newFilter = value as SymptomCalendarFilter
                // The filter state updates at once for every filter. Only a SingleSymptomFilter
                // also loads its symptom days, in the background on IO.
                receiver.symptomsState.value = newFilter
                if (newFilter is SingleSymptomFilter) {
                    receiver.launchJob(Dispatchers.IO) {
                        receiver.loadSymptomDays(newFilter.symptom, newFilter.type)
                    }
                }
            }
        }
    }
}
