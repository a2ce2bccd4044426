package app.mainscreen

/**
 * The chat call-to-action popup of the Today tab: [Shown] with its symptom, or [HiddenState].
 */
abstract class ScreenState
