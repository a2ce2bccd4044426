package tech.torravel.npscore.models

// The sheet's later steps, as the feedback handlers set them on the NPS manager's actions (in
// this package, since ShowAction is sealed here; see NpsFeedback.kt).

/** The user wants to chat: the sheet asks for an email. */
object EmailState : ShowAction()

/** Feedback given without a chat: the thank-you step. */
object FeedbackState : ShowAction()

/** The NPS survey is done: the sheet closes. */
object NpsCompletedState : ShowAction()

/** A high rate-us score: the sheet offers the store rating. */
object RateUsCompletedState : ShowAction()
