/*
 * Symptoms close event with an optional analytics event name; toString labels it Close.
 */
package app.bbt

// Close Event
data class CloseEvent(val analyticsEvent: String?) : SymptomsEvent {
    override fun toString(): String = "Close(analyticsEvent=$analyticsEvent)"
}
