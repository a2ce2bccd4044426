package app.user

import app.cycle4.SymptomLogRepository
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import network.model.SymptomApiModel
import state.ValueProcessor

/**
 * Use case который преобразует симптомы в JSON-строки.
 *
 * @param symptomsRepository репозиторий симптомов.
 */
class SymptomsToJsonUseCase(private val symptomsRepository: SymptomLogRepository) :
    ValueProcessor() {

    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(input: Any?): Any {
        // A non-List input throws here; the element type is unchecked, so non-Int elements fail
        // only when read.
        val symptoms =
            symptomsRepository.getSymptomsByIds(input as List<Int>)
        return symptoms.map {
            // Each symptom becomes its own JSON string. Color keeps the low 24 bits as six hex
            // digits: 0xFF00FF00 gives "#00FF00". A null color stays null.
            Json.encodeToString(
                SymptomApiModel(
                    it.id,
                    it.title,
                    it.description,
                    it.image,
                    it.color?.let { "#%06X".format(it and 0xFFFFFF) },
                    it.conflictedSymptoms
                )
            )
        }
    }
}
