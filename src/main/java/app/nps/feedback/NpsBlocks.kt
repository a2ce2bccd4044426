package app.nps.feedback

import model.NpsBlock
import tech.torravel.npscore.models.EmailState
import tech.torravel.npscore.models.FeedbackState
import tech.torravel.npscore.models.Nps
import tech.torravel.npscore.models.NpsFeedback
import tech.torravel.npscore.models.NpsGroup
import tech.torravel.npscore.models.RateUs
import tech.torravel.npscore.models.RateUsCompletedState
import tech.torravel.npscore.models.ShowAction

/** The sheet's steps without data of their own. */
enum class SimpleNpsBlock : NpsBlock { Invitation, Finish, Email, Rate }

/** The feedback form after a score: [withProspectPlus] is the new flow (no chat offer), [group] the score's group. */
data class FeedbackBlock(val withProspectPlus: Boolean, val group: NpsGroup) : NpsBlock

/**
 * The step that shows for the NPS manager's [action]: a score for [Nps] and [RateUs], the feedback
 * form for [NpsFeedback], the email for [EmailState], the thanks with the store rating after a
 * feedback or a high rate-us score; none for the others.
 */
fun npsBlockOf(action: ShowAction?): NpsBlock? = when (action) {
    Nps, RateUs -> SimpleNpsBlock.Rate
    is NpsFeedback -> FeedbackBlock(action.isNewFlowUI, action.userNpsGroup)
    EmailState -> SimpleNpsBlock.Email
    FeedbackState, RateUsCompletedState -> SimpleNpsBlock.Finish
    else -> null
}
