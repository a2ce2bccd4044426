/*
 * Looks up the medical expert for each highlight, drops duplicates, then loads the highlights by
 * id and passes the combined highlight-and-expert flow into the given collector.
 */
package app.user

import app.coroutine2.AppLocalDataSource
import app.flow2.Flow
import highlight.Highlight
import kotlinx.coroutines.flow.FlowCollector

internal class LoadHighlightsCoroutine(
    private val items: List<Highlight>,
    private val useCase: HighlightsUseCase2) {

    suspend operator fun invoke(
        scope: FlowCollector<List<Highlight?>>) {
        // A highlight without an expert id, or whose lookup returns null, adds nothing;
        // toSet().toList() keeps one copy of each equal expert.
        val expertsById = items.mapNotNull { highlight ->
            highlight.medicalExpertId?.let { expertId ->
                useCase.highlightsRepository.dbDataSource.fetchMedicalExpertById(expertId)
            }
        }.toSet().toList()

        val ids = items.map { it.id }
        val highlightDao = (useCase.highlightsRepository.dbDataSource as AppLocalDataSource).database.highlightDao()
        val flow = HighlightsWithExpertsFlow(Flow(highlightDao.getHighlightsByIds(ids), 17),
            expertsById, 2)
        flow.collect(scope)
    }
}
