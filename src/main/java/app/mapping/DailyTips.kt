package app.mapping

import app.cycle.model.ContentTypeParser
import app.cycle.model.CycleDayType
import app.cycle.model.PhaseDayTip
import app.cycle.model.PhaseParser
import app.dto.DailyTipDto
import app.model2.PregnancyGoal

/** A daily-tips file's tips by phase; a phase key that no CycleDayType has is left out. */
fun Map<String, List<DailyTipDto>>.toPhaseDayTips(): Map<CycleDayType, List<PhaseDayTip>> =
    mapNotNull { (key, tips) ->
        val phase = CycleDayType.Companion.parseOrNull(key) ?: return@mapNotNull null
        phase to tips.map { tip ->
            PhaseDayTip(
                tip.phaseDay, tip.text, tip.order, tip.id,
                PregnancyGoal.Companion.transform(tip.userGoal), phase,
                tip.referenceText, tip.referenceId, tip.referenceType?.let { ContentTypeParser.fromKey(it) },
            )
        }
    }.toMap()
