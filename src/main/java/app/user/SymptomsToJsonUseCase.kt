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
    ValueProcessor<List<Int>, List<String>>() {

    override suspend fun execute(input: List<Int>): List<String> {
        // The repository matches the ids as text; unknown ids are left out.
        val symptoms =
            symptomsRepository.getSymptomsByIds(input.map(Int::toString))
        return symptoms.map {
            // Each symptom becomes its own JSON string. Color keeps the low 24 bits as six hex
            // digits: 0xFF00FF00 gives "#00FF00". A null color stays null.
            Json.encodeToString(
                SymptomApiModel(
                    it.id,
                    it.title,
                    it.description,
                    it.image,
                    color = it.color?.let { "#%06X".format(it and 0xFFFFFF) },
                    conflictedSymptomIds = it.conflictedSymptoms.map { it.id }
                )
            )
        }
    }
}
