/*
 * Sends the screen-load analytics event, with the opening source passed as its element_source
 * parameter.
 */
package app.pregnancy2

internal class LogScreenLoadCoroutine(private val openFrom: PregnancySettingsViewModel, private val openSource: String) {
    fun run() {
        openFrom.analyticsManager.trackEvent(
            "pregnancy_settings__scr__load",
            mapOf("element_source" to openSource)
        )
    }
}
