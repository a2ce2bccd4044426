/*
 * Builds an analytics-style map for the active dradario. It always holds the type key, and holds
 * the 1-based day count since the dradario's start unless only the type is asked for.
 */
package app.user

import app.cycle4.DradarioSyncRepository
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import state.ValueProcessor

class DradarioMapUseCase(
    private val dradarioRepository: DradarioSyncRepository,
) : ValueProcessor<TypeOnlyParams, Map<String, Any>>() {
    override suspend fun execute(params: TypeOnlyParams) =
        buildDradarioMap(
            typeOnly = params.typeOnly,
        )

    suspend fun buildDradarioMap(typeOnly: Boolean): Map<String, Any> {
        // Without an active dradario the map is empty, not even the type key.
        val dradario = dradarioRepository.getActiveDradario()
            ?: return emptyMap()

        val map = mapOf(
            "dradario" to dradario.dradarioType.key
        ).toMutableMap()

        // With typeOnly the day count is skipped.
        if (typeOnly) return map
        val today = LocalDate.now()

        // The start day counts as day 1: a start yesterday gives 2. A start date after today gives
        // 0 or less.
        val dateDiff = ChronoUnit.DAYS.between(
            dradario.startDate,
            today,
        ) + 1
        map["shift_of_day"] = dateDiff
        return map
    }
}
