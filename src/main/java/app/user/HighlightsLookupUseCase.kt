/*
 * Looks up a MedicalExpert by the given id through the repository's database source; the cast
 * throws ClassCastException unless that source is an AppLocalDataSource.
 */
package app.user

import app.content2.MedicalExpert
import app.coroutine2.AppLocalDataSource
import app.cycle4.PreviewRepository
import state.ValueProcessor
import javax.inject.Inject

class HighlightsLookupUseCase @Inject constructor(
    private val highlightsRepository: PreviewRepository
) : ValueProcessor<String, MedicalExpert?>() {

    override suspend fun execute(params: String): MedicalExpert? =
        (highlightsRepository.dbDataSource as AppLocalDataSource).getMedicalExpertById(params)
}
