package calendar.screen

import app.article.ArticleAnalyticsParams
import app.calendar3.BySymptomMatcher
import app.calendar3.EntryFilter
import app.lansanex.filter.OpenArticle
import app.content2.InfoPoint
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers

internal class OneArgActionAdapter(
    private val kind: Int,
    private val receiver: CycleDetailsViewModel,
) : Function1<Any, Unit> {
    /**
     * The type of value depends on kind: kind 0 takes an InfoPoint, kind 1 a LocalDate, and the
     * others an EntryFilter. A mismatch throws ClassCastException.
     */
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val infoPoint = value as InfoPoint
                receiver.cycleEventChannel.trySend(
                    OpenArticle(infoPoint.articleId, ArticleAnalyticsParams("info", null)),
                )
                val params = mapOf(
                    "element_source" to infoPoint.key,
                    "card_id" to infoPoint.articleId,
                )
                receiver.analyticsManager.trackEvent("hs__info__click", params)
            }
            1 -> receiver.dayClicks.trySend(value as LocalDate)
            else -> {
                val newFilter = value as EntryFilter
                // The filter state updates at once for every filter. Only a BySymptomMatcher
                // also loads its symptom days, in the background on IO.
                receiver.symptomsState.value = newFilter
                if (newFilter is BySymptomMatcher) {
                    receiver.launchWithLoading(Dispatchers.IO) {
                        receiver.loadSymptomDays(newFilter.symptom, newFilter.amount)
                    }
                }
            }
        }
    }
}
