package tech.torravel.npscore.models

/**
 * Every subclass must be declared in this module and package.
 */
sealed class ShowAction

/** Ask the user for an NPS score. */
object Nps : ShowAction()

/** Ask the user to rate the app. */
object RateUs : ShowAction()
