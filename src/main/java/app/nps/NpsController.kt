package app.nps

/**
 * The NPS and rate-us manager as the use cases and the view models take it; [NpsManager] is the
 * one the program creates.
 */
interface NpsController {
    /** Asks for a rating after [trigger] (an event such as "symptoms_update") when one may be shown. */
    fun onTrigger(trigger: String)
}
