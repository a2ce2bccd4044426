/*
 * Maps a symptom log to its API model, formatting the date as the day field and keeping the
 * symptom id.
 */
package network.model

import app.cycles.DateTimeUtils
import quiz.SymptomLog

object SymptomLogToApiModel : (SymptomLog) -> SymptomLogApiModel {
    override fun invoke(p: SymptomLog) = with(p) {
        SymptomLogApiModel(
            day = DateTimeUtils.formatDate(date),
            symptomId = symptomId,
        )
    }
}
